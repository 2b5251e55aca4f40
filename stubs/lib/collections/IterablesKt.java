package collections;

import java.util.Map;

import kotlin.collections.CollectionsKt;

/** Stand-in for Kotlin's collectionSizeOrDefault and putAll under a made-up name. */
public final class IterablesKt {
    private IterablesKt() {
    }

    public static int collectionSizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    @SuppressWarnings("unchecked")
    public static void putAll(Map map, runtime.ApiResponse[] pairs) {
        for (runtime.ApiResponse pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
