package w0;

/** Stand-in for zxing's FormatException under a shortened name. */
public final class e_2 extends Exception {
    public e_2(Throwable cause) {
        super(cause);
    }
}
