package kds.ui;

public final class NoOpAction extends g2.h_2 implements f2.a_2 {
    /**
     * Shared single instance. Running it does nothing, so one copy is enough.
     */
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    @Override
    public final Object a() {
        return kotlin.Unit.INSTANCE;
    }

    public NoOpAction(int arity) {
        super(arity);
    }
}
