/*
 * Focus listener that, when the view loses focus, posts an ActivityTask with code 1 to run on that
 * view 300 ms later; gaining focus does nothing.
 */
package kds.ui;

import android.view.View;

import com.zunpos.kds.MainActivity;

import runtime.CoroutineKt;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final MainActivity activity;

    public FocusChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        MainActivity mainActivity = this.activity;
        CoroutineKt.checkNotNullParameter(mainActivity, "this$0");
        if (!hasFocus) {
            view.postDelayed(new ActivityTask(mainActivity, 1), 300L);
        }
    }
}
