package o0;

import androidx.recyclerview.widget.DiffUtil;

import kds.ui.KdsOrder;

/** Stand-in for the orders' diff callback under a shortened name: same id, equal contents. */
public final class k_2 extends DiffUtil.ItemCallback<KdsOrder> {
    @Override
    public boolean areItemsTheSame(KdsOrder oldItem, KdsOrder newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(KdsOrder oldItem, KdsOrder newItem) {
        return oldItem.equals(newItem);
    }
}
