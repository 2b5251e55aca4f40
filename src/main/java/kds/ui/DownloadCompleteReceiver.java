/*
 * Broadcast receiver that watches for the broadcast carrying one download id, then unregisters
 * itself and runs its callback.
 */
package kds.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * Assign this before the matching broadcast arrives, or the default NoOpAction is what runs.
     */
    public Function0 callback = NoOpAction.INSTANCE;
    public final long downloadId;

    public DownloadCompleteReceiver(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing intent or extra reads as -1, which matches only when downloadId is -1. A null
        // context skips both the unregister and the callback.
        if ((intent != null ? intent.getLongExtra("extra_download_id", -1L) : -1L) == this.downloadId && context != null) {
            try {
                // A failed unregister is ignored and does not stop the callback from running.
                context.unregisterReceiver(this);
            } catch (Throwable th) {
            }
            this.callback.invoke();
        }
    }
}
