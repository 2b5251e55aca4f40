/*
 * Suspended state for MainActivity.fetchStaffCalls: when the coroutine resumes, invokeSuspend
 * stores the resume value in result and calls fetchStaffCalls again with this same object, so the
 * method can continue from its saved label.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation2 extends ContinuationImpl {

    public MainActivity activity;

    public Object result;

    public int label;

    public final MainActivity activity2;

    public ActivityContinuation2(MainActivity mainActivity, Continuation completion) {
        super(completion);
        this.activity2 = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.activity2.fetchStaffCalls(this);
    }
}
