/*
 * Holds the suspended state of MainActivity.syncChanges between resumptions: savedActivity,
 * savedIndex and label record where it stopped, and resuming stores the result and calls
 * syncChanges again with this same object.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClaimStepContinuation extends ContinuationImpl {
    public MainActivity savedActivity;
    public int savedIndex;
    public Object result;
    public int label;
    public final MainActivity activity;

    public ClaimStepContinuation(MainActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks this call as a resumption, so syncChanges continues with this
        // object instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.activity.syncChanges(this);
    }
}
