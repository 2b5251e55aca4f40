package q0;

/** The order comparator (ordering.SortKeyComparator) under a shortened name. */
public final class q_2 extends ordering.SortKeyComparator {
    public q_2(int kind) {
        super(kind);
    }
}
