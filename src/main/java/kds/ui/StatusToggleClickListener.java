/*
 * Toggles an order's availability status from a button. A click disables the button, flips the
 * current status from "temp" to "open" or from anything else to "temp", and launches
 * UpdateAvailabilityJob in the activity's lifecycle scope. The job gets the target status, the
 * activity, a ToastOrEnableCallback wrapping the button and the caller's callback, and the order
 * id.
 */
package kds.ui;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StatusToggleClickListener implements View.OnClickListener {
    public final Button button;
    public final Function0 onChanged;
    public final long orderId;
    public final MainActivity activity;
    /**
     * This status is fixed at construction, so every click on this listener asks for the same
     * target status.
     */
    public final String currentStatus;

    public StatusToggleClickListener(Button button, MainActivity mainActivity, long j, String str, Function0 callback) {
        this.button = button;
        this.activity = mainActivity;
        this.orderId = j;
        this.currentStatus = str;
        this.onChanged = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Button button = this.button;
        MainActivity mainActivity = this.activity;
        Function0 callback = this.onChanged;
        // The button is disabled before the job starts, so further taps are ignored while it stays
        // disabled. Nothing in this listener enables it again.
        button.setEnabled(false);
        // For example, "temp" becomes "open", while "open", null or any other value becomes
        // "temp".
        String str = Intrinsics.areEqual(this.currentStatus, "temp") ? "open" : "temp";
        ToastOrEnableCallback toastOrEnableCallback = new ToastOrEnableCallback(button, 1, callback);
        long j = this.orderId;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateAvailabilityJob(str, mainActivity, toastOrEnableCallback, j));
    }
}
