/*
 * Hides a text view after a delay set by its level.
 */
package kds.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun MainActivity.hideViewAfterDelay(view: TextView, level: Int) {
    // Level 2 keeps the view visible for 5 seconds. Any other level keeps it for 3 seconds.
    val millis = if (level == 2) 5000L else 3000L
    lifecycleScope.launch { delay(millis); view.visibility = View.GONE }
}
