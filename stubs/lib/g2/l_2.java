package g2;

/** Stand-in for kotlin.jvm.internal.Ref.ObjectRef under a shortened name (a captured var). */
public class l_2 {
    public Object element;
}
