package f2;

/** Stand-in for kotlin.jvm.functions.Function0 under a shortened name: invoke is a. */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
