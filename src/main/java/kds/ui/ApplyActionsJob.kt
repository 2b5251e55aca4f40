package kds.ui

import com.zunpos.kds.MainActivity
import org.json.JSONObject

// Parse the actions carried by the JSON and push them to the activity; any failure is logged
// under "action_queue".
internal suspend fun applyActionsJob(activity: MainActivity, json: JSONObject) {
    // A parse failure pushes nothing, and the error never reaches the caller.
    runCatching { activity.pushQueuedActions(parseActions(json)) }
        .onFailure { activity.logError("action_queue", it) }
}
