/*
 * Sends the queued actions on the lifecycle scope and logs any failure under "action_queue".
 */
package kds.ui

import androidx.lifecycle.lifecycleScope
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.launch
import org.json.JSONArray

fun MainActivity.startQueueDrain(actions: List<Triple<String, Long, JSONArray?>>) {
    lifecycleScope.launch { try { pushQueuedActions(actions) } catch (e: Throwable) { logError("action_queue", e) } }
}
