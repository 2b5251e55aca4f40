/*
 * Holds the suspended state of MainActivity.fetchSnapshot; on resume it saves the result, marks
 * label with its sign bit and calls fetchSnapshot again with this object.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusChangeContinuation extends ContinuationImpl {
    public MainActivity L$0;
    public Object result;
    public int label;
    public final MainActivity activity;

    public StatusChangeContinuation(MainActivity activity, kotlin.coroutines.Continuation $super) {
        super($super);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Returns whatever fetchSnapshot yields for this resumption.
        return this.activity.fetchSnapshot(this);
    }
}
