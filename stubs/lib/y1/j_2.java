package y1;

import kotlin.collections.CollectionsKt;

/** Stand-in for Kotlin's collection helpers (asSequence, distinct, joinToString) under a shortened name. */
public final class j_2 {
    private j_2() {
    }

    public static a0.u0_2 e1(Iterable iterable) {
        kotlin.sequences.Sequence sequence = CollectionsKt.asSequence(iterable);
        return sequence::iterator;
    }

    public static java.util.List f1(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static String g1(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        return CollectionsKt.joinToString(iterable, separator, prefix != null ? prefix : "", postfix != null ? postfix : "", -1, "...", null);
    }
}
