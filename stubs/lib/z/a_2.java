package z;

/** Stand-in for androidx.core.util.Consumer under a shortened name: accept is a. */
public interface a_2 extends androidx.core.util.Consumer<Object> {
    void a(Object value);

    @Override
    default void accept(Object value) {
        a(value);
    }
}
