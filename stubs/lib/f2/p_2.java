package f2;

/** Stand-in for kotlin.jvm.functions.Function2 under a shortened name: invoke is b (b2.i_2 maps it). */
public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object b(Object first, Object second);
}
