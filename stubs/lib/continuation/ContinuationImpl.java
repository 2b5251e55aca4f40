package continuation;

import kotlin.coroutines.Continuation;

/** Stand-in for Kotlin's ContinuationImpl under a made-up name. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
