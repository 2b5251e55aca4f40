package m2;

import kotlin.collections.CollectionsKt;

/** Stand-in for Kotlin's collectionSizeOrDefault under a shortened name. */
public final class i_2 {
    private i_2() {
    }

    public static int X0(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
