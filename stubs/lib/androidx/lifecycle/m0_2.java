package androidx.lifecycle;

/** Stand-in for the view-model factory under a shortened name; a is its application key. */
public final class m0_2 extends ViewModelProvider.NewInstanceFactory {
    public static final String a = "androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.DefaultKey";
}
