package androidx.lifecycle;

/** Stand-in for the saved-state creation-extras keys under a shortened name. */
public final class i0_2 {
    public static final String a = "androidx.lifecycle.SavedStateRegistryOwner";
    public static final String b = "androidx.lifecycle.ViewModelStoreOwner";
    public static final String c = "androidx.lifecycle.DefaultArgs";

    private i0_2() {
    }
}
