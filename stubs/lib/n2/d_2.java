package n2;

import java.util.AbstractList;

/** Stand-in for a match's group values under a shortened name. */
public final class d_2 extends AbstractList<String> {
    private final e_2 match;

    public d_2(e_2 match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        return match.match.getGroupValues().get(index);
    }

    @Override
    public int size() {
        return match.match.getGroupValues().size();
    }
}
