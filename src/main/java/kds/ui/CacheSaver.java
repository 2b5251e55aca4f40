/*
 * Coroutine body that saves a cache string and a cursor string in the activity's preferences,
 * under the keys "cache" and "cursor", and returns the result of the commit.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CacheSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $cache;
    public final String $cursor;
    public final MainActivity activity;

    public CacheSaver(MainActivity activity, String cache, String cursor, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.$cache = cache;
        this.$cursor = cursor;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start builds a new instance with the same captured values but bound to the new
        // continuation, so separate starts share no coroutine state.
        return new CacheSaver(this.activity, this.$cache, this.$cursor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheSaver) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result instead of running the body.
        ResultKt.throwOnFailure(obj);
        // Both values go into one editor, so the two keys are saved by a single commit.
        return this.activity.prefs().edit().putString("cache", this.$cache).putString("cursor", this.$cursor).commit();
    }
}
