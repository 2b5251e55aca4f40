/*
 * Waits 250 ms on the lifecycle scope, then submits "fill" as typed input.
 */
package kds.ui

import androidx.lifecycle.lifecycleScope
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun MainActivity.startFillDelay() {
    lifecycleScope.launch { delay(250); submitTypedInput("fill") }
}
