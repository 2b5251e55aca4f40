package q0;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for AsyncListDiffer under a shortened name: f is a live view of the current list. */
public final class f_2<T> extends AsyncListDiffer<T> {
    public final List<T> f = new AbstractList<T>() {
        @Override
        public T get(int index) {
            return getCurrentList().get(index);
        }

        @Override
        public int size() {
            return getCurrentList().size();
        }
    };

    public f_2(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<T> callback) {
        super(adapter, callback);
    }
}
