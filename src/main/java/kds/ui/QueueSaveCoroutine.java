/*
 * Coroutine body that saves a queue string into the activity's preferences under the key "queue".
 * invoke builds a fresh copy through create and runs it at once with Unit.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import runtime.CoroutineKt;

public final class QueueSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    public final String queue;

    public QueueSaveCoroutine(MainActivity mainActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.queue = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new QueueSaveCoroutine(this.activity, this.queue, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is only cast; create ignores the value.
        return ((QueueSaveCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineKt.throwOnFailure(result);
        // commit writes synchronously and returns whether the write succeeded, so the coroutine's
        // result is that boxed Boolean; a failed resume value is rethrown first.
        return this.activity.prefs().edit().putString("queue", this.queue).commit();
    }
}
