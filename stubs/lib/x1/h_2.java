package x1;

/** Stand-in for kotlin.Unit under a shortened name: holds the real Unit. */
public final class h_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private h_2() {
    }
}
