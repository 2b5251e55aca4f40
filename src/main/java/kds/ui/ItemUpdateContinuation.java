/*
 * Keeps the suspended state of MainActivity.applyBulkResults; on resume it stores the result, sets
 * the sign bit of label and re-enters applyBulkResults with itself.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemUpdateContinuation extends ContinuationImpl {
    public MainActivity L$0;
    public Object L$1;
    /**
     * Nothing in this class reads or writes the int and object slot fields; they belong to
     * applyBulkResults.
     */
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final MainActivity activity;

    public ItemUpdateContinuation(MainActivity activity, kotlin.coroutines.Continuation $super) {
        super($super);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.activity.applyBulkResults(this);
    }
}
