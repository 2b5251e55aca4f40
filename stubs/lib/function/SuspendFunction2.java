package function;

/** Stand-in for a suspend Function2 under a made-up name. */
public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, kotlin.coroutines.jvm.internal.SuspendFunction {
}
