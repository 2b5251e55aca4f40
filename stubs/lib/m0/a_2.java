package m0;

/** Stand-in for CreationExtras.Empty under a shortened name. */
public final class a_2 extends b_2 {
    public static final a_2 b = new a_2();
}
