package x1;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zunpos.kds.MainActivity;

import java.util.List;

import kds.ui.UpdateInfo;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Stand-in for Kotlin's Intrinsics, Result, collection and coroutine-builder helpers under a shortened name. */
public final class a_2 {
    private a_2() {
    }

    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void q(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void p(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void M0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object D(Throwable thrown) {
        return ResultKt.createFailure(thrown);
    }

    public static CoroutineScope R(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** launch with the default start; a suspend () -> Unit block is run as a suspend CoroutineScope.() -> Unit. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job e0(CoroutineScope scope, CoroutineContext context, Object block, int mask) {
        Function2 body = block instanceof Function2 ? (Function2) block
                : (Function2) (receiver, continuation) -> ((Function1) block).invoke(continuation);
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, body);
    }

    public static List g0(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    public static List f0(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** The update prompt, shown by the activity. */
    public static Object S0(MainActivity activity, UpdateInfo update) {
        activity.showUpdatePrompt(update);
        return kotlin.Unit.INSTANCE;
    }
}
