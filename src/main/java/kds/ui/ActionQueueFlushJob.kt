/*
 * Sends the queued actions from the activity's lifecycle scope and logs any failure under
 * "action_queue", so an error ends the coroutine quietly.
 */
package kds.ui

import androidx.lifecycle.lifecycleScope
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.launch
import org.json.JSONArray

fun MainActivity.startActionQueueFlush(actions: List<Triple<String, Long, JSONArray?>>) {
    lifecycleScope.launch {
        try { pushQueuedActions(actions) } catch (e: Throwable) { logError("action_queue", e) }
    }
}
