/*
 * Posts a scanned code to the backend and maps the reply to one of three kinds. When the scan is
 * applied, it copies the item status changes the server reports onto local orders. It then shows a
 * coloured chip that hides itself after a delay, and plays a tone.
 */
package kds.ui

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Renders a scan result and plays a matching tone.
 *
 * kind: 0 = applied, 1 = already done (duplicate), 2 = backend unreachable / unknown.
 */
internal suspend fun MainActivity.scanSubmitTask(scope: CoroutineScope, code: String) {
    val response = requestApi("/api/kds/scan", "POST", JSONObject().put("code", code).toString())
    // A body that is not valid JSON leaves json null, so result is empty and kind becomes 2.
    val json = runCatching { JSONObject(response.second) }.getOrNull()
    val result = json?.optString("result") ?: ""
    // A non-blank server message wins; otherwise a status of 0 gets the connection text, and any
    // other status, such as 500, is embedded in the fallback text.
    val reply = json?.optString("message")?.takeIf { it.isNotBlank() } ?: when {
        response.first == 0 -> "เชื่อมต่อเซิร์ฟเวอร์ไม่ได้ — ยิงใหม่อีกครั้ง"
        else -> "ส่งผลสแกนไม่สำเร็จ (${response.first})"
    }
    val kind = when (result) {
        "applied" -> 0
        "already_done", "duplicate" -> 1
        else -> 2
    }
    if (result == "applied") {
        val items = json?.optJSONArray("items")
        if (items != null && items.length() > 0) {
            var any = false
            for (i in 0 until items.length()) {
                val target = items.optJSONObject(i) ?: continue
                val itemId = target.optLong("id")
                val to = target.optString("to")
                val local = ordersById.values.asSequence().flatMap { it.items.asSequence() }
                    .firstOrNull { it.id == itemId }
                // Items missing locally, already at the target status, or with their own request
                // still in flight are left untouched.
                if (local != null && local.status != to && itemId !in inFlightItemIds) {
                    local.status = to; any = true
                }
            }
            // Rendering and the status refresh run once, and only if at least one item changed.
            if (any) { scheduleRender(); refreshStatus() }
        }
    }
    statusView?.let { chip ->
        val (bg, fg) = when (kind) {
            0 -> Color.rgb(20, 83, 45) to Color.rgb(74, 222, 128)
            1 -> Color.rgb(74, 58, 5) to Color.rgb(234, 179, 8)
            else -> Color.rgb(127, 29, 29) to Color.rgb(248, 113, 113)
        }
        chip.text = when (kind) { 0 -> "✓ "; 1 -> "ℹ "; else -> "⚠ " } + reply
        chip.background = roundedBackground(bg, 14f, fg)
        chip.visibility = android.view.View.VISIBLE
        // Cancels whatever job renderJob holds before storing the new hide timer there, so an
        // earlier timer cannot hide this message early.
        renderJob?.cancel()
        renderJob = lifecycleScope.launch { delay(if (kind == 2) 4500L else 3500L); chip.visibility = android.view.View.GONE }
    }
    // Tone type and duration in milliseconds.
    playFeedbackTone(if (kind == 2) 26 else 25, if (kind == 2) 350 else 150)
}
