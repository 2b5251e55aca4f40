/*
 * Editor-action listener for a text field: any editor action, whatever its id or key event,
 * submits the typed input tagged "fill-action" and returns true, so the editor treats the action
 * as handled.
 */
package kds.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zunpos.kds.MainActivity;

import runtime.CoroutineKt;

public final class FillEditorListener implements TextView.OnEditorActionListener {

    public final MainActivity activity;

    public FillEditorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        MainActivity mainActivity = this.activity;
        CoroutineKt.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.submitTypedInput("fill-action");
        return true;
    }
}
