package m0;

/** Stand-in for MutableCreationExtras under a shortened name: starts from the given extras. */
public final class c_2 extends b_2 {
    @SuppressWarnings("unchecked")
    public c_2(b_2 initial) {
        a.putAll(initial.a);
    }
}
