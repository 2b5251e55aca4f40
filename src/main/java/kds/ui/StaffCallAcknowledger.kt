package kds.ui

import com.zunpos.kds.MainActivity
import org.json.JSONObject

internal suspend fun MainActivity.acknowledgeStaffCall(payload: JSONObject) {
  // getLong throws when "id" is missing or non-numeric, so no request is sent.
  val id = payload.getLong("id")
  requestApi("/api/kds/staff-calls/$id/acknowledge", "PATCH", "{}")
  fetchStaffCalls()
}
