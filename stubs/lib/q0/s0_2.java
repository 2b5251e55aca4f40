package q0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RecyclerView.Adapter under a shortened name: a() is the item count, field a tells
 * whether observers are registered and field b asks for stable ids (applied before the first
 * observer registers).
 */
public abstract class s0_2 extends RecyclerView.Adapter<q1_2> {
    public final Observers a = new Observers();
    public boolean b;

    public abstract int a();

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (b && !hasStableIds()) {
            setHasStableIds(true);
        }
        super.registerAdapterDataObserver(observer);
    }

    public final class Observers {
        public boolean a() {
            return hasObservers();
        }
    }
}
