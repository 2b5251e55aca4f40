/*
 * Click listener whose meaning depends on action, with field and target typed by it. Action 0
 * toggles the advanced settings panel, 1 starts a void action, 2 passes an item to onPending, and
 * any other action passes an order to onCooking. The constructor takes field first and target
 * last, and a type mismatch fails only on click.
 */
package kds.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zunpos.kds.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import runtime.CoroutineKt;

public final class ViewClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object field;

    public ViewClickListener(Object field, int action, Object target) {
        this.action = action;
        this.target = target;
        this.field = field;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                LinearLayout linearLayout = (LinearLayout) this.field;
                TextView textView = (Button) this.target;
                CoroutineKt.checkNotNullParameter(linearLayout, "$advanced");
                CoroutineKt.checkNotNullParameter(textView, "$this_apply");
                // Toggles the panel's visibility between 0 and 8.
                linearLayout.setVisibility(linearLayout.getVisibility() == 0 ? 8 : 0);
                // The label is chosen after the toggle, so it describes the panel's new state.
                textView.setText(linearLayout.getVisibility() == 0 ? "ซ่อนการตั้งค่าขั้นสูง" : "ตั้งค่าร้าน LAN / Self-host (ขั้นสูง)");
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.field;
                KdsVoid kdsVoid = (KdsVoid) this.target;
                CoroutineKt.checkNotNullParameter(mainActivity, "this$0");
                CoroutineKt.checkNotNullParameter(kdsVoid, "$v");
                // Ignore taps while the same item is already being processed
                if (!mainActivity.inFlightActionIds.contains(kdsVoid.itemId)) {
                    // The id is added before the banner is redrawn and the coroutine starts, so a
                    // second tap on the same item is ignored from this point on.
                    mainActivity.inFlightActionIds.add(kdsVoid.itemId);
                    mainActivity.renderVoidBanner();
                    // The void action runs on the lifecycle scope, so it is cancelled if the
                    // activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoidActionCoroutine(mainActivity, kdsVoid, null));
                    return;
                }
                return;
            case 2:
                OrderAdapter orderAdapter = (OrderAdapter) this.field;
                KdsItem kdsItem = (KdsItem) this.target;
                CoroutineKt.checkNotNullParameter(orderAdapter, "this$0");
                CoroutineKt.checkNotNullParameter(kdsItem, "$item");
                // Passes the item to the adapter's onPending callback.
                orderAdapter.onPending.invoke(kdsItem);
                return;
            default:
                OrderAdapter orderAdapter2 = (OrderAdapter) this.field;
                KdsOrder kdsOrder = (KdsOrder) this.target;
                CoroutineKt.checkNotNullParameter(orderAdapter2, "this$0");
                CoroutineKt.checkNotNullParameter(kdsOrder, "$order");
                // Passes the order to the adapter's onCooking callback.
                orderAdapter2.onCooking.invoke(kdsOrder);
                return;
        }
    }
}
