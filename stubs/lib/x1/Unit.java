package x1;

/** Stand-in for kotlin.Unit under a made-up name: holds the real Unit. */
public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
