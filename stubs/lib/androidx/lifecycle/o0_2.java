package androidx.lifecycle;

/** Stand-in for ViewModelStore under a shortened name: holds the real store. */
public final class o0_2 {
    public final ViewModelStore store;

    public o0_2(ViewModelStore store) {
        this.store = store;
    }
}
