package kds.ui

import android.widget.Toast
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Tell the server the cancelled item was seen. Only a 2xx dismisses it locally and drops it from the
// banner; any other result (a failed request counts as 0) keeps it there and shows a toast.
internal suspend fun acknowledgeVoid(activity: MainActivity, voidItem: KdsVoid) {
    // A thrown request maps to 0 and takes the failure branch.
    val statusCode = runCatching {
        activity.requestApi("/api/kds/voids/${voidItem.itemId}/acknowledge", "PATCH", "{}").first
    }.getOrDefault(0)
    // Cleared on both outcomes so the item can be acknowledged again.
    activity.inFlightActionIds.remove(voidItem.itemId)
    if (statusCode in 200..299) {
        activity.dismissedVoidIds.add(voidItem.itemId)
        val removed = voidItem
        activity.voidAlerts = activity.voidAlerts.filterNot { it.itemId == removed.itemId }
        activity.pendingPrintIds.remove(removed.itemId)
    } else {
        // Stays in the banner; surface the failure.
        Toast.makeText(activity, "ส่งไม่สำเร็จ ลองใหม่อีกครั้ง", Toast.LENGTH_SHORT).show()
    }
    // Redrawn on both paths.
    activity.renderVoidBanner()
}

// Launched from Java (a tap on the void banner) with a null continuation.
class VoidActionCoroutine(
    private val activity: MainActivity,
    private val voidItem: KdsVoid,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = acknowledgeVoid(activity, voidItem)
}
