/*
 * Exchanges a pairing code for a server URL and token on the IO dispatcher, then passes both to
 * pairDevice to claim the device. A non-2xx status shows a long toast and stops, and so does a
 * reply that lacks either field. PairByCodeCoroutine wraps the same call as a suspend function
 * that takes a scope.
 */
package kds.ui

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.Continuation

fun MainActivity.pairByCode(code: String, host: String) {
    val body = JSONObject().put("code", code).toString()
    lifecycleScope.launch {
        val response = withContext(Dispatchers.IO) { resolvePairCodeRequest(host, body) }
        // Cleared before any check, so every outcome resets it, including the early returns.
        pairingBusy = false
        if (response.first !in 200..299) {
            Toast.makeText(
                this@pairByCode,
                "รหัสไม่ถูกต้อง หมดอายุ หรือเชื่อมต่อเซิร์ฟเวอร์ไม่ได้",
                Toast.LENGTH_LONG
            ).show()
            return@launch
        }
        // A body that is not JSON (such as a web page) counts as incomplete store data.
        val json = runCatching { JSONObject(response.second) }.getOrNull() ?: JSONObject()
        val serverUrl = json.optString("server_url")
        val token = json.optString("token")
        // An empty string from optString, as for a missing key, fails this check.
        if (serverUrl.isBlank() || token.isBlank()) {
            Toast.makeText(this@pairByCode, "ข้อมูลร้านไม่สมบูรณ์ กรุณาขอรหัสใหม่", Toast.LENGTH_LONG).show()
            return@launch
        }
        // The device name is read from the input at this point, after the round trip, not when the
        // code was sent.
        pairDevice(serverUrl, token, pairingNameInput.text.toString())
    }
}

// Launched from Java (the pair button) with a null continuation.
class PairByCodeCoroutine(
    private val activity: MainActivity,
    private val code: String,
    private val host: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns once pairByCode has launched its coroutine, not when pairing finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.pairByCode(code, host)
}
