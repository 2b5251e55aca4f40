/*
 * Long-press listener for the order adapter's views. Action 0 treats target as a KdsItem and
 * passes it to the adapter's onReady callback. Any other action treats it as a KdsOrder and passes
 * it to onServed. The target's type must match the action, or the cast fails on the long press.
 */
package kds.ui;

import android.view.View;

import runtime.CoroutineKt;

public final class LongClickListener implements View.OnLongClickListener {

    public final int action;
    public final OrderAdapter owner;
    public final Object target;

    public LongClickListener(OrderAdapter orderAdapter, Object target, int action) {
        this.action = action;
        this.owner = orderAdapter;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (action) {
            case 0:
                OrderAdapter orderAdapter = this.owner;
                KdsItem kdsItem = (KdsItem) this.target;
                CoroutineKt.checkNotNullParameter(orderAdapter, "this$0");
                CoroutineKt.checkNotNullParameter(kdsItem, "$item");
                orderAdapter.onReady.invoke(kdsItem);
                // Returning true consumes the long press, so the view does not also report a
                // normal click for the same gesture.
                return true;
            default:
                OrderAdapter orderAdapter2 = this.owner;
                KdsOrder kdsOrder = (KdsOrder) this.target;
                CoroutineKt.checkNotNullParameter(orderAdapter2, "this$0");
                CoroutineKt.checkNotNullParameter(kdsOrder, "$order");
                orderAdapter2.onServed.invoke(kdsOrder);
                return true;
        }
    }
}
