package k;

/**
 * Stand-in for zxing's DetectorResult, also standing for the image a reader is given: g() gives
 * the bit matrix, c holds the result points.
 */
public class a0_2 {
    public final c1.b_2 a;
    public final Object c;

    public a0_2(c1.b_2 matrix, int kind, Object points) {
        this.a = matrix;
        this.c = points;
    }

    public c1.b_2 g() {
        return a;
    }
}
