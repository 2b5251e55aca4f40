package kds.ui;

import com.zunpos.kds.MainActivity;

/**
 * A coroutine body that carries only the activity and the update info and holds no mutable state
 * of its own.
 */
public final class LoadScreenCoroutine extends b2.i_2 implements f2.p_2 {
    public final MainActivity activity;
    public final UpdateInfo owner;

    public LoadScreenCoroutine(MainActivity activity, UpdateInfo $owner, kotlin.coroutines.Continuation $super) {
        super($super);
        this.activity = activity;
        this.owner = $owner;
    }

    @Override
    public final kotlin.coroutines.Continuation a(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadScreenCoroutine(this.activity, this.owner, continuation);
    }

    @Override
    public final Object b(Object coroutineScope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and then runs it at
        // once, rather than reusing this one.
        return ((LoadScreenCoroutine) a(coroutineScope, (kotlin.coroutines.Continuation) continuation)).l(x1.h_2.a);
    }

    @Override
    public final Object l(Object obj) {
        x1.a_2.M0(obj);
        return x1.a_2.S0(this.activity, this.owner);
    }
}
