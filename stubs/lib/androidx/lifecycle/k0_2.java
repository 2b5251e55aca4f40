package androidx.lifecycle;

/** Stand-in for the saved-state-handles view model under a shortened name. */
public class k0_2 extends ViewModel {
}
