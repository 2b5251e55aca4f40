/*
 * Keeps the suspended state of MainActivity.pushQueuedActions: the saved activity, value and Mutex
 * plus label record where it stopped. Resuming stores the result, sets the resumption bit on label
 * and calls pushQueuedActions again with a null first argument and this object.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class DeviceStepContinuation extends ContinuationImpl {
    public MainActivity savedActivity;
    public Object savedValue;
    public Mutex savedCallback;
    public Object result;
    public int label;
    public final MainActivity activity;

    public DeviceStepContinuation(MainActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.activity.pushQueuedActions(null, this);
    }
}
