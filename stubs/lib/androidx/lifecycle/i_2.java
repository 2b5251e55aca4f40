package androidx.lifecycle;

/** Stand-in for HasDefaultViewModelProviderFactory under a shortened name. */
public interface i_2 extends HasDefaultViewModelProviderFactory {
}
