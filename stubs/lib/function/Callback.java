package function;

/** Stand-in for kotlin.jvm.functions.Function0 under a made-up name. */
public interface Callback extends kotlin.jvm.functions.Function0<Object> {
}
