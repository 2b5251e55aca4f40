/*
 * Clears the activity's updatePrompted flag 300,000 ms (five minutes) after starting, and the
 * class wraps that suspend call as a coroutine block that takes a CoroutineScope.
 */
package kds.ui

import com.zunpos.kds.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private const val UPDATE_RESET_COOLDOWN_MS = 300_000L

internal suspend fun MainActivity.cooldownResetTask() {
    delay(UPDATE_RESET_COOLDOWN_MS)
    // If cancelled during the delay, this line never runs and the flag stays set.
    updatePrompted = false
}

// Launched from Java ("later" on the update prompt) with a null continuation.
class CooldownResetTask(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.cooldownResetTask()
}
