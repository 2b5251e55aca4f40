package g2;

/** Stand-in for a bound function reference under a shortened name: the receiver is in d. */
public abstract class g_2 {
    public final Object d;

    public g_2(Object receiver, String name, String signature) {
        this.d = receiver;
    }
}
