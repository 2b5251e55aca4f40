/*
 * Dialog button handler that, on a click, launches an UpdateAvailabilityJob for the captured item
 * id, passing it the activity and a ToastOrEnableCallback built from the activity and item. The
 * coroutine runs in the activity's lifecycle scope.
 */
package kds.ui;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VoidItemClickListener implements DialogInterface.OnClickListener {
    public final KdsItem $item;
    public final long $itemId;
    public final MainActivity this$0;

    public VoidItemClickListener(MainActivity activity, long itemId, KdsItem kdsItem) {
        this.this$0 = activity;
        this.$itemId = itemId;
        this.$item = kdsItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity this_voidItem = this.this$0;
        KdsItem item = this.$item;
        ToastOrEnableCallback action = new ToastOrEnableCallback(this_voidItem, 0, item);
        long itemId = this.$itemId;
        // Runs the job in the activity's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this_voidItem), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateAvailabilityJob("temp", this_voidItem, action, itemId));
    }
}
