/*
 * Coroutine body that renders a list state for MainActivity. invoke builds a fresh copy through
 * create and runs it at once with Unit.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import runtime.CoroutineKt;

public final class ListStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    public final UpdateInfo state;

    public ListStateCoroutine(MainActivity mainActivity, UpdateInfo state, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ListStateCoroutine(this.activity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is only cast here; create ignores the value.
        return ((ListStateCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before rendering; otherwise the result of
        // renderListState is returned as the coroutine's result.
        CoroutineKt.throwOnFailure(result);
        return CoroutineKt.renderListState(activity, state);
    }
}
