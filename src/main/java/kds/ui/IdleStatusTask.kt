/*
 * After waiting delayMs, commits any pending scan with reason "idle", or discards it with that
 * reason when none is pending.
 */
package kds.ui

import com.zunpos.kds.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.idleStatusTask(delayMs: Long) {
    delay(delayMs)
    val status = pendingScan()
    if (status != null) commitScan(status, "idle") else discardScan("idle")
}
