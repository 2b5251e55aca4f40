package f2;

/** Stand-in for kotlin.jvm.functions.Function1 under a shortened name: invoke is d. */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object d(Object value);

    @Override
    default Object invoke(Object value) {
        return d(value);
    }
}
