package kds.ui

import com.zunpos.kds.MainActivity
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation

// Parse the actions carried by the JSON and push them to the activity; any failure is logged
// under "action_queue".
internal suspend fun applyActionsJob(activity: MainActivity, json: JSONObject) {
    // A parse failure pushes nothing, and the error never reaches the caller.
    runCatching { activity.pushQueuedActions(parseActions(json)) }
        .onFailure { activity.logError("action_queue", it) }
}

// One action ({item_id, status, action_key}) or a batch ({"actions": [...]}) as queue entries:
// (action_key, item_id, the action as the array it is sent in).
internal fun parseActions(json: JSONObject): List<Triple<String, Long, JSONArray?>> {
    val actions = json.optJSONArray("actions") ?: JSONArray().put(json)
    return (0 until actions.length()).map { index ->
        val action = actions.getJSONObject(index)
        Triple(action.getString("action_key"), action.getLong("item_id"), JSONArray().put(action))
    }
}

// Launched from Java with a null continuation: pushes one item's action.
class ApplyActionsJob(
    private val activity: MainActivity,
    private val action: JSONObject,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = applyActionsJob(activity, action)
}

// Launched from Java with a null continuation: pushes all of an order's actions as one batch.
class ApplyOrderActionsJob(
    private val activity: MainActivity,
    private val actions: List<JSONObject>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        applyActionsJob(activity, JSONObject().put("actions", JSONArray(actions)))
}
