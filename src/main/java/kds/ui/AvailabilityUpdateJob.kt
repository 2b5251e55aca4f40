/*
 * Sends a PATCH that sets one product's availability mode and reports whether the reply was 2xx to
 * the callback. Before that, any other result shows a short toast.
 */
package kds.ui

import android.widget.Toast
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class UpdateAvailabilityJob(
    private val mode: String,
    private val activity: MainActivity,
    private val callback: (Boolean) -> Any?,
    private val productId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = JSONObject().put("mode", mode).toString()
        val path = "/api/kds/products/$productId/availability"
        // Any exception from the request becomes status 0, so it counts as a failure and still
        // reaches the callback.
        val result = runCatching { activity.requestApi(path, "PATCH", body) }.getOrDefault(Pair(0, ""))
        val ok = result.first in 200..299
        if (!ok) {
            Toast.makeText(activity, "ส่งไม่สำเร็จ (${activity.describeHttpError(result.first)})", Toast.LENGTH_SHORT).show()
        }
        callback(ok)
    }
}
