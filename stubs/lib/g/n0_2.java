package g;

/** Stand-in for the typeface request holder under a shortened name: its font callback is in b. */
public final class n0_2 {
    public Object b;

    public n0_2(Object callback) {
        this.b = callback;
    }
}
