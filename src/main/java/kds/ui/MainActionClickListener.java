/*
 * Handles dialog button clicks for the main activity, where the action number fixed at
 * construction picks the effect. The actions are: start a cooldown reset coroutine, confirm a
 * staff call, reset sync state, ask before re-registering, and clear the session. Action 3 builds
 * a confirmation dialog whose positive button is a new listener with action 4, so clearSession in
 * that path runs only after a second click.
 */
package kds.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

public final class MainActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    /**
     * The activity is held strongly for the listener's lifetime, and the action value is never
     * changed after construction.
     */
    public MainActionClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        MainActivity mainActivity = this.activity;
        switch (i2) {
            case 0:
                // Runs in the activity's lifecycle scope, so the task is cancelled together with
                // that scope when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CooldownResetTask(mainActivity, null));
                break;
            case 1:
                // i must be the clicked row of a list whose rows follow the order of
                // mainActivity.staffCalls. That element must be a JSONObject, or the cast fails.
                JSONObject jSONObject = (JSONObject) mainActivity.staffCalls.get(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setMessage("รับทราบการเรียกจากโต๊ะ " + jSONObject.optString("table_name") + "?");
                // The chosen staff-call object and kind 2 go to the positive button's listener;
                // the negative button has no listener and only closes the dialog.
                builder.setPositiveButton("รับทราบ", new DialogClickListener(mainActivity, jSONObject, 2));
                builder.setNegativeButton("ยกเลิก", null);
                builder.show();
                break;
            case 2:
                // Both values are cleared together, so the next sync starts with no cursor and a
                // snapshot time of 0.
                mainActivity.syncCursor = null;
                mainActivity.lastSnapshotAt = 0L;
                break;
            case 3:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(mainActivity);
                builder2.setTitle("ลงทะเบียนใหม่?");
                builder2.setMessage("ข้อมูลออฟไลน์และคิวที่ยังไม่ส่งจะถูกล้าง");
                builder2.setPositiveButton("ลงทะเบียนใหม่", new MainActionClickListener(mainActivity, 4));
                builder2.setNegativeButton("ยกเลิก", null);
                builder2.show();
                break;
            case 4:
                mainActivity.clearSession(null);
                break;
            default:
                // Any action value outside 0–4 also clears the session at once, with no
                // confirmation step.
                mainActivity.clearSession(null);
                break;
        }
    }
}
