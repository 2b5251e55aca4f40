/*
 * Continuation state for the suspending MainActivity.dropQueuedActions. Its fields hold values
 * that must survive a suspension, and resuming stores the result and calls that method again with
 * this object.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class MainActivityContinuation extends ContinuationImpl {
    public final MainActivity activity;

    public Mutex lock;
    public Object input;
    public int label;
    public Set pending;
    public Object result;

    public MainActivityContinuation(MainActivity activity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The high bit of label marks the call as a resumption, and the lower bits keep the step
        // to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.activity.dropQueuedActions(null, this);
    }
}
