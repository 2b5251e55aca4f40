package w0;

/** Stand-in for zxing's NotFoundException under a shortened name. */
public final class i_2 extends Exception {
    public i_2(Throwable cause) {
        super(cause);
    }
}
