package b2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Stand-in for Kotlin's SuspendLambda of arity 2 under a shortened name: create is a, invoke is b, invokeSuspend is l. */
public abstract class i_2 extends SuspendLambda {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public i_2(Continuation completion) {
        super(2, completion);
    }

    public abstract Continuation a(Object value, Continuation completion);

    public abstract Object b(Object receiver, Object completion);

    public abstract Object l(Object result) throws Exception;

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation create(Object value, Continuation completion) {
        return a(value, completion);
    }

    public final Object invoke(Object receiver, Object completion) {
        return b(receiver, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        try {
            return l(result);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
