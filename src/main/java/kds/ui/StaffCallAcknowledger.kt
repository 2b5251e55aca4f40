/*
 * Acknowledges a staff call by sending a PATCH with an empty JSON object for the payload's id,
 * then refreshes the staff calls. StaffCallAckCoroutine wraps this as a suspend lambda.
 */
package kds.ui

import com.zunpos.kds.MainActivity
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun MainActivity.acknowledgeStaffCall(payload: JSONObject) {
  // getLong throws if id is missing or not numeric, so no request is sent.
  val id = payload.getLong("id")
  requestApi("/api/kds/staff-calls/$id/acknowledge", "PATCH", "{}")
  fetchStaffCalls()
}

// Launched from Java (the staff-call confirmation) with a null continuation.
class StaffCallAckCoroutine(
  private val activity: MainActivity,
  private val payload: JSONObject,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = activity.acknowledgeStaffCall(payload)
}
