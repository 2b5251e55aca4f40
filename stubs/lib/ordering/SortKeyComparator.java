package ordering;

import java.util.Comparator;

import kds.ui.KdsOrder;

/** Stand-in for the orders' comparator lambdas: kind 2 sorts the board oldest first, kind 3 by id. */
public class SortKeyComparator implements Comparator<KdsOrder> {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(KdsOrder first, KdsOrder second) {
        if (kind == 2) {
            int byTime = first.createdAt.compareTo(second.createdAt);
            if (byTime != 0) {
                return byTime;
            }
        }
        return Long.compare(first.id, second.id);
    }
}
