/*
 * Claims the device on the given host with the pairing token, trimmed name, stored uuid and app
 * version. It then saves the returned credentials and shows the main screen. The request runs on
 * the IO dispatcher, and pairingBusy is cleared as soon as it returns. Failed statuses map to
 * toasts: 0 means no connection, 410 means the code expired or was used, and any other status is
 * shown with its number.
 */
package kds.ui

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

fun MainActivity.pairDevice(host: String, pairingToken: String, rawName: String) {
    val deviceName = rawName.trim()
    val appVersion = "1.4.13"
    val body = JSONObject().put("pairing_token", pairingToken).put("name", deviceName)
        .put("device_uuid", prefs.getString("uuid", null)).put("app_version", appVersion).toString()
    lifecycleScope.launch {
        val response = withContext(Dispatchers.IO) { claimDeviceRequest(host, body) }
        pairingBusy = false
        if (response.first !in 200..299) {
            Toast.makeText(
                this@pairDevice,
                when (response.first) {
                    0 -> "เชื่อมต่อเซิร์ฟเวอร์ไม่ได้"
                    410 -> "รหัสหมดอายุหรือถูกใช้แล้ว"
                    else -> "เชื่อมต่อไม่สำเร็จ (${response.first})"
                },
                Toast.LENGTH_LONG
            ).show()
            return@launch
        }
        // A body that does not parse shows the incomplete-data toast and saves nothing.
        val result = runCatching { JSONObject(response.second) }.getOrElse {
            Toast.makeText(this@pairDevice, "ข้อมูลร้านไม่สมบูรณ์ กรุณาขอรหัสใหม่", Toast.LENGTH_LONG).show()
            return@launch
        }
        // getString throws if api_token or device_uuid is missing, which ends the coroutine before
        // apply, so prefs stay unchanged. Otherwise scope_mode defaults to "all" and the station
        // count to 0. For example, station_ids [3,7] saves 2.
        prefs.edit()
            .putString("host", host)
            .putString("token", result.getString("api_token"))
            .putString("uuid", result.getString("device_uuid"))
            .putString("scope_mode", result.optString("scope_mode", "all"))
            .putInt("scope_station_count", result.optJSONArray("station_ids")?.length() ?: 0)
            .apply()
        // Reached only after the new host and token have been queued for saving.
        showMainScreen()
    }
}
