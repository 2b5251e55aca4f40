/*
 * Wraps a deferred call as a no-argument Kotlin function. The dialog reference, status view, input
 * field and container are captured at construction, and invoking the function hands them with the
 * activity to MainActivity.restartFlashJob, then returns Unit.
 */
package kds.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zunpos.kds.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class InputDialogAction extends Lambda<Object> implements Function0<Object> {
    public final Ref.ObjectRef dialogRef;
    public final TextView statusView;
    public final EditText inputField;
    public final LinearLayout container;
    public final MainActivity activity;

    public InputDialogAction(Ref.ObjectRef $dialogRef, MainActivity activity, TextView $statusView, EditText $inputField, LinearLayout $container) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.dialogRef = $dialogRef;
        this.activity = activity;
        this.statusView = $statusView;
        this.inputField = $inputField;
        this.container = $container;
    }

    @Override
    public final Object invoke() {
        EditText editText = this.inputField;
        LinearLayout linearLayout = this.container;
        // dialogRef is passed as the shared Ref.ObjectRef box, so restartFlashJob sees the box's
        // element as it is at call time, not as it was at construction.
        MainActivity.restartFlashJob(this.dialogRef, this.activity, this.statusView, editText, linearLayout);
        return kotlin.Unit.INSTANCE;
    }
}
