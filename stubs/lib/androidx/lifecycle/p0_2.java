package androidx.lifecycle;

/** Stand-in for ViewModelStoreOwner under a shortened name: b gives the store. */
public interface p0_2 extends ViewModelStoreOwner {
    default o0_2 b() {
        return new o0_2(getViewModelStore());
    }
}
