/*
 * Scroll listener that records a card's vertical scroll offset in the adapter's itemCache under
 * the order's id on every scroll change, overwriting the previous value; the horizontal offsets
 * are ignored.
 */
package kds.ui;

import android.view.View;

import runtime.CoroutineKt;

public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final OrderAdapter owner;
    public final KdsOrder order;

    public ScrollChangeListener(OrderAdapter orderAdapter, KdsOrder kdsOrder) {
        this.owner = orderAdapter;
        this.order = kdsOrder;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        OrderAdapter orderAdapter = this.owner;
        CoroutineKt.checkNotNullParameter(orderAdapter, "this$0");
        KdsOrder kdsOrder = this.order;
        CoroutineKt.checkNotNullParameter(kdsOrder, "$order");
        // Remember the vertical scroll position per order
        orderAdapter.itemCache.put(kdsOrder.id, Integer.valueOf(scrollY));
    }
}
