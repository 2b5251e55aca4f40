/*
 * Passes each call straight to one Kotlin stdlib helper, except renderListState, which calls
 * showUpdatePrompt on the activity and returns Unit.
 */
package runtime;

import com.zunpos.kds.MainActivity;

import java.util.List;
import java.util.Set;

import kds.ui.UpdateInfo;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/** Stand-in for Kotlin's Intrinsics, Result and collection helpers under a made-up name. */
public final class CoroutineKt {
    private CoroutineKt() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static Object createFailure(Throwable thrown) {
        return ResultKt.createFailure(thrown);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object renderListState(MainActivity activity, UpdateInfo state) {
        activity.showUpdatePrompt(state);
        return kotlin.Unit.INSTANCE;
    }

    public static Set setOf(Object[] elements) {
        return SetsKt.setOf(elements);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List listOf(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
