/*
 * Holds the suspended state of MainActivity.flushQueue so that call can resume later: each resume
 * stores the incoming result, marks label, and calls flushQueue again with this same object.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class ActivityContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public Object result;
    public int label;
    public final MainActivity activity;

    public ActivityContinuation(MainActivity activity, kotlin.coroutines.Continuation $super) {
        super($super);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the state machine as resumed before re-entering it.
        this.label |= Integer.MIN_VALUE;
        // flushQueue receives this object, with its stored result and marked label, as its
        // continuation argument.
        return this.activity.flushQueue(this);
    }
}
