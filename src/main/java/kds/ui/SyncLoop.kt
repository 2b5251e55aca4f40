/*
 * Starts one coroutine that turns copied orders into a JSON string on the Default dispatcher. It
 * then saves that string with the sync cursor on the IO dispatcher. The cursor and the copies are
 * taken on the main thread before either switch.
 */
package kds.ui

import androidx.lifecycle.lifecycleScope
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MainActivity.startSyncLoop() {
    // Keeps saving a detached copy of the orders for as long as new changes mark the cache dirty.
    lifecycleScope.launch {
        // Changes made during this 500 ms wait are covered by a single save.
        delay(500)
        while (isActive && cacheDirty) {
            // Cleared before copying, so a change made during serializing or saving sets it again
            // and causes another pass.
            cacheDirty = false
            val cursor = syncCursor
            // Orders are sorted by id and their item lists are rebuilt, so the serializer never
            // reads the live map.
            val ordersCopy = ordersById.values.sortedWith(compareBy<KdsOrder> { it.id }).map { order -> KdsOrder.`copy$default`(order, null, null, null, ArrayList(order.items.map { item -> KdsItem.`copy$default`(item, null, null, null, null, false, 524287) }), null, false, null, null, null, null, 2031) }
            val snapshot = withContext(Dispatchers.Default) { OrdersJsonSerializer(this@startSyncLoop, ordersCopy, null).invokeSuspend(Unit) as String }
            withContext(Dispatchers.IO) { CacheSaver(this@startSyncLoop, snapshot, cursor, null).invokeSuspend(Unit) }
            // When a change arrived during the pass, waits 250 ms before the next pass.
            if (cacheDirty) delay(250)
        }
    }
}
