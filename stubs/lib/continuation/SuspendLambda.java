package continuation;

import kotlin.coroutines.Continuation;

/** Stand-in for Kotlin's SuspendLambda of arity 2 under a made-up name. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SuspendLambda(Continuation completion) {
        super(2, completion);
    }
}
