package kds.ui;

import androidx.recyclerview.widget.DiffUtil;

/** The orders' diff callback: the same id is the same order, and equal orders need no rebind. */
public final class OrderDiffCallback extends DiffUtil.ItemCallback<KdsOrder> {
    @Override
    public boolean areItemsTheSame(KdsOrder oldItem, KdsOrder newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(KdsOrder oldItem, KdsOrder newItem) {
        return oldItem.equals(newItem);
    }
}
