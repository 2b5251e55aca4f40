package g2;

/** Stand-in for kotlin.jvm.internal.Lambda under a shortened name. */
public abstract class h_2 extends kotlin.jvm.internal.Lambda<Object> {
    public h_2(int arity) {
        super(arity);
    }
}
