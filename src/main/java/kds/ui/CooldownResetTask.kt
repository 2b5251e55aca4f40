package kds.ui

import com.zunpos.kds.MainActivity
import kotlinx.coroutines.delay

private const val UPDATE_RESET_COOLDOWN_MS = 300_000L

/**
 * After five minutes the flag is cleared, so the update prompt may be shown again.
 */
private suspend fun MainActivity.cooldownResetTask() {
    delay(UPDATE_RESET_COOLDOWN_MS)
    updatePrompted = false
}
