/*
 * Sets the activity's clock text to the current time as HH:mm:ss in a Thai locale, once a second,
 * until the scope is cancelled.
 */
package kds.ui

import com.zunpos.kds.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun CoroutineScope.updateClock(activity: MainActivity) {
  while (isActive) {
    activity.clock.text = SimpleDateFormat("HH:mm:ss", Locale("th", "TH")).format(Date())
    delay(1_000)
  }
}
