/*
 * A two-argument suspend lambda whose body calls MainActivity.showUpdatePrompt with the captured
 * UpdateInfo and then returns Unit, without ever suspending.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadScreenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final UpdateInfo owner;

    public LoadScreenCoroutine(MainActivity activity, UpdateInfo $owner, kotlin.coroutines.Continuation $super) {
        super(2, $super);
        this.activity = activity;
        this.owner = $owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each start gets a fresh instance, which carries over the captured activity and owner but
        // takes the new continuation.
        return new LoadScreenCoroutine(this.activity, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope argument is only forwarded to create; the body then runs at once with Unit as
        // its input.
        return ((LoadScreenCoroutine) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the incoming value is a failed Result, before any UI call is made.
        ResultKt.throwOnFailure(obj);
        this.activity.showUpdatePrompt(this.owner);
        return kotlin.Unit.INSTANCE;
    }
}
