/*
 * Polls the backend until the scope stops being active, choosing an incremental change sync or a
 * full snapshot, then waiting for an interval set by recent activity. A failed pass doubles
 * refreshIntervalMs up to 30 s, and a successful one resets it to 2 s. A thrown error also clears
 * the cursor and the snapshot time, so the next pass fetches a full snapshot.
 */
package kds.ui

import com.zunpos.kds.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException
import kotlin.random.Random

internal suspend fun MainActivity.syncLoopTask(scope: CoroutineScope) {
    while (scope.isActive) {
        try {
            val now = System.currentTimeMillis()
            // A full snapshot is fetched again once the last one is older than this.
            val staleSnapshotMs = if (ordersById.isEmpty()) 1_800_000L else 600_000L
            // Incremental sync needs a cursor and a snapshot that is no older than 30 min when no
            // orders are held, or 10 min otherwise.
            val ok = if (syncCursor != null && now - lastSnapshotAt <= staleSnapshotMs) syncChanges() else fetchSnapshot()
            if (ok) {
                refreshAfterSync()
                if (now - lastStaffFetchAt >= 15_000L) {
                    fetchStaffCalls()
                    lastStaffFetchAt = System.currentTimeMillis()
                }
                refreshIntervalMs = 2_000L
            } else {
                // Backoff example: 2,000 becomes 4,000, then 8,000, then 16,000, then stays capped
                // at 30,000.
                refreshIntervalMs = (refreshIntervalMs * 2).coerceAtMost(30_000L)
            }
            val hasPending = ordersById.values.any { order ->
                order.items.any { it.status != "served" }
            }
            val recentlyChanged = System.currentTimeMillis() - lastChangeAt < 60_000L
            if (ok) {
                checkForUpdate(hasPending || recentlyChanged)
            }
            val interval = when {
                recentlyChanged -> 2_000L
                hasPending -> {
                    if (failureCount < 4) 2_500L else 3_500L
                }
                else -> 5_000L
            }
            delay((if (ok) interval else refreshIntervalMs) + Random.nextLong(0, 250))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError("sync", e)
            syncCursor = null
            lastSnapshotAt = 0L
            statusDetail = e.javaClass.simpleName
            updateConnectionLabel(false)
            refreshIntervalMs = (refreshIntervalMs * 2).coerceAtMost(30_000L)
            delay(refreshIntervalMs + Random.nextLong(0, 250))
        }
    }
}
