/*
 * Copies each detected corner into w0.o_2 and hands bits, compactness, data blocks and layers to
 * x0.a_2.
 */
package z0;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.detector.Detector;

import w0.o_2;

/** Stand-in for zxing's Aztec Detector under a shortened name; a not-found error is thrown as w0.i_2, undeclared. */
public final class a_2 {
    private final c1.b_2 image;

    public a_2(c1.b_2 image) {
        this.image = image;
    }

    public x0.a_2 a(boolean mirror) {
        try {
            AztecDetectorResult result = new Detector(image.matrix).detect(mirror);
            ResultPoint[] found = result.getPoints();
            o_2[] points = new o_2[found.length];
            for (int i = 0; i < found.length; i++) {
                points[i] = new o_2(found[i].getX(), found[i].getY());
            }
            return new x0.a_2(new c1.b_2(result.getBits()), points, result.isCompact(), result.getNbDatablocks(), result.getNbLayers());
        } catch (NotFoundException e) {
            throw sneakyThrow(new w0.i_2(e));
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
