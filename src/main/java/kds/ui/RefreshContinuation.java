/*
 * Carries the suspended state of MainActivity.checkForUpdate; each resume stores the result, sets
 * the sign bit of label and re-enters checkForUpdate with itself.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public MainActivity L$0;
    public Object L$1;
    public UpdateInfo L$2;
    public Object result;
    public int label;
    public final MainActivity activity;

    public RefreshContinuation(MainActivity activity, kotlin.coroutines.Continuation $super) {
        super($super);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes false as the flag argument, so the resumed call must not depend
        // on that value.
        return this.activity.checkForUpdate(false, this);
    }
}
