package m2;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Stand-in for the iterator of a flattened sequence under a shortened name: hasNext is a. */
public final class d_2 {
    private final Iterator iterator;

    public d_2(Sequence sequence) {
        this.iterator = sequence.iterator();
    }

    public boolean a() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}
