/*
 * Holds the root card layout that OrderAdapter builds and rebuilds on each bind. It provides
 * rounded backgrounds sized from that card's context. Its static helpers work out an order's
 * overall status from its items, which the adapter uses for the card badge.
 */
package kds.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * View holder for an order card; also derives an order's status from its items.
 */
public final class StatusBadgeHolder extends RecyclerView.ViewHolder {
    public final OrderAdapter adapter;
    /**
     * The card root. Its context is also the one used to convert the 8 dp corner radius into
     * pixels.
     */
    public final LinearLayout container;

    public StatusBadgeHolder(OrderAdapter orderAdapter, LinearLayout linearLayout) {
        super(linearLayout);
        this.adapter = orderAdapter;
        this.container = linearLayout;
    }

    // The first status found among the items wins, checked in the order pending, cooking, ready.
    public static String computeOrderStatus(KdsOrder kdsOrder) {
        return computeOrderStatus(kdsOrder.items);
    }

    public static String computeOrderStatus(List<KdsItem> items) {
        // An empty list counts as served. Otherwise the list is scanned up to three times. For
        // example, items [ready, cooking] give "cooking", and a list whose statuses match none of
        // the three also gives "served".
        return items.isEmpty() ? "served" : items.stream().anyMatch(i -> "pending".equals(i.status)) ? "pending" : items.stream().anyMatch(i2 -> "cooking".equals(i2.status)) ? "cooking" : items.stream().anyMatch(i3 -> "ready".equals(i3.status)) ? "ready" : "served";
    }

    /**
     * A flat fill in the given colour with 8 dp rounded corners, used for both the card and the
     * item rows.
     */
    public final GradientDrawable createSolidBackground(int i) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i);
        Context context = this.container.getContext();
        gradientDrawable.setCornerRadius(OrderAdapter.dpToPx(context, 8));
        return gradientDrawable;
    }

    public final GradientDrawable createStatusBackground(String str) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Only pending and cooking get their own colour. Ready, served and any other status share
        // the success colour.
        gradientDrawable.setColor(Intrinsics.areEqual(str, "pending") ? KdsColors.ACCENT : Intrinsics.areEqual(str, "cooking") ? KdsColors.WARNING : KdsColors.SUCCESS);
        Context context = this.container.getContext();
        gradientDrawable.setCornerRadius(OrderAdapter.dpToPx(context, 8));
        return gradientDrawable;
    }
}
