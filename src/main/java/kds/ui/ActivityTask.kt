/*
 * Rebuilds the kitchen screen from activity state, or puts focus back on the hidden scan input,
 * depending on the kind it was created with. The render path filters the loaded orders by status,
 * category and age, and marks items that have an action in flight. It hands that list to the
 * adapter only when the list has changed. It then counts over all loaded orders and rebuilds the
 * filter chips only when a key built from those counts changes. Each chip's tap writes the filter
 * back to the activity, persists it, and either reloads orders or schedules another render.
 */
package kds.ui

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.zunpos.kds.MainActivity

/**
 * kind 0 runs the render pass; any other value runs the focus restore.
 */
internal class ActivityTask(
    private val activity: MainActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> run0()
            else -> run1()
        }
    }

    private fun run0() {
        with(activity) {
            // The flag is cleared before the finishing check, so it is reset even when the pass
            // returns early.
            renderScheduled = false
            if (isFinishing || isDestroyed) return

            // Sorting by id after createdAt keeps orders with equal timestamps in a fixed order
            // between passes.
            val grouped = ordersById.values.sortedWith(compareBy<KdsOrder>({ it.createdAt }, { it.id }))
            val filtered = grouped.mapNotNull { order ->
                val items = order.items.filter { item ->
                    val stateMatch = when (connectionState) {
                        "served" -> item.status == "served"
                        "active" -> item.status != "served"
                        else -> item.status == connectionState
                    }
                    // A null selection matches every item. Items without a category compare as -1,
                    // so they match only a selected id of -1.
                    val categoryMatch = selectedCategoryId?.let { (item.categoryId ?: -1L) == it } ?: true
                    // With a threshold of 20, an unserved item created 25 minutes ago is kept and
                    // one created 15 minutes ago is dropped. Served items never pass a nonzero
                    // threshold. An item without its own createdAt is aged from its order's time.
                    val ageMatch = if (minAgeMinutes != 0) {
                        item.status != "served" &&
                            OrderAdapter.minutesSince(item.createdAt ?: order.createdAt) >= minAgeMinutes
                    } else {
                        true
                    }
                    stateMatch && categoryMatch && ageMatch
                }
                // An order left with no matching items is dropped; otherwise a copy carrying only
                // the matching items is kept.
                if (items.isEmpty()) null else KdsOrder.`copy$default`(order, null, null, null, ArrayList(items), null, false, null, null, null, null, 2031)
            }

            // Mark the items that have an action in flight.
            val pending = inFlightItemIds
            // Recomputed on every pass, so the flag clears once an id leaves inFlightItemIds.
            val updated = filtered.map { ord ->
                KdsOrder.`copy$default`(ord, null, null, null, ArrayList(ord.items.map { KdsItem.`copy$default`(it, null, null, null, null, pending.contains(it.id), 524287 - 131072) }), null, false, null, null, null, null, 2031)
            }
            val adapter = orderAdapter
            // The list is compared by value, so an unchanged pass skips the diff and the cache
            // trim.
            if (updated != adapter.differ.currentList) {
                // Drop per-order adapter state for orders that are no longer listed.
                adapter.itemCache.keys.retainAll(updated.map { it.id }.toSet())
                adapter.differ.submitList(updated)
            }
            // Counts come from every loaded order, ignoring the category and age filters, so chip
            // numbers do not shift when those filters change.
            val visibleOrders = ordersById.values.toList()
            // An order counts as active while at least one of its items is not served.
            val active = visibleOrders.count { order -> order.items.any { item -> item.status != "served" } }
            val statusCounts = visibleOrders.groupingBy { StatusBadgeHolder.computeOrderStatus(it.items) }.eachCount()
            // Pairs are distinct by both id and name, so one id seen with two names yields two
            // chips.
            val categoryOptions = visibleOrders
                .flatMap { it.items }
                .mapNotNull { item -> item.categoryId?.let { id -> item.category?.let { name -> id to name } } }
                .distinct()
            // This counts orders that contain the category, not items.
            val categoryCounts = categoryOptions.associate { (id, _) ->
                id to visibleOrders.count { order -> order.items.any { (it.categoryId ?: -1L) == id } }
            }

            // Rebuild the header chrome only when it changes. The key covers every input to these views.
            val chromeKey = StringBuilder().apply {
                append(connectionState).append('|').append(selectedCategoryId).append('|')
                    .append(minAgeMinutes).append('|').append(active).append('|')
                // Statuses are appended in a fixed order with 0 for any that are absent, so the
                // key depends only on the values.
                for (s in listOf("pending", "cooking", "ready", "served")) append(statusCounts[s] ?: 0).append(',')
                for ((id, name) in categoryOptions) {
                    append(id).append(':').append(name).append(':').append(categoryCounts[id]).append(';')
                }
            }.toString()
            if (chromeKey != renderKey) {
                renderKey = chromeKey
                counts.removeAllViews()
                // Status chips clear ordersById and the selection anchor and then call loadOrders.
                // Age and category chips only call scheduleRender, because this pass applies those
                // two filters to the orders already held.
                fun addCount(filter: String, label: String, value: Int) {
                    counts.addView(makeChip("$label $value", connectionState == filter) {
                        connectionState = filter
                        persistUiFilters()
                        ordersById.clear()
                        selectionAnchorId = null
                        loadOrders()
                    })
                }
                addCount("active", "ทั้งหมด", active)
                addCount("pending", "รอ", statusCounts["pending"] ?: 0)
                addCount("cooking", "กำลังทำ", statusCounts["cooking"] ?: 0)
                addCount("ready", "พร้อมเสิร์ฟ", statusCounts["ready"] ?: 0)
                counts.addView(makeChip("เสิร์ฟแล้ว  ${statusCounts["served"] ?: 0}", connectionState == "served") {
                    connectionState = "served"
                    persistUiFilters()
                    ordersById.clear()
                    selectionAnchorId = null
                    loadOrders()
                })

                // Vertical divider separating count chips from the age filter.
                counts.addView(View(activity).apply { setBackgroundColor(KdsColors.BORDER) },
                    LinearLayout.LayoutParams(dp(1), dp(24)).apply { setMargins(dp(6), 0, dp(10), 0) })

                // Age filter: only show items waiting longer than X minutes.
                counts.addView(OrderAdapter.createTextView(activity, "◷", 12f, KdsColors.TEXT_SECONDARY, false).apply { setPadding(0, 0, dp(6), 0) })
                // 0 means no age filter, matching the check on minAgeMinutes above.
                for ((minutes, label) in listOf(0 to "ทั้งหมด", 10 to ">10น.", 20 to ">20น.", 30 to ">30น.", 60 to ">60น.")) {
                    counts.addView(makeChip(label, minAgeMinutes == minutes) {
                        minAgeMinutes = minutes
                        persistUiFilters()
                        scheduleRender()
                    })
                }

                categories.removeAllViews()
                categories.addView(makeChip("ทั้งหมด", selectedCategoryId == null) {
                    selectedCategoryId = null
                    persistUiFilters()
                    scheduleRender()
                })
                for ((id, name) in categoryOptions) {
                    val count = categoryCounts[id] ?: 0
                    // Icon picked from keywords in the category name.
                    val icon = when {
                        // Checks run top to bottom and the first match wins, so a name containing
                        // both ทอด and ข้าว gets 🍤.
                        name.contains("ยำ") || name.contains("ส้มตำ") || name.contains("ลาบ") -> "🌶"
                        name.contains("ดื่ม") || name.contains("น้ำ") -> "🥤"
                        name.contains("ทอด") -> "🍤"
                        name.contains("เผา") || name.contains("ย่าง") -> "🥩"
                        name.contains("ต้ม") || name.contains("นึ่ง") -> "🍜"
                        name.contains("หวาน") -> "🍰"
                        name.contains("จานเดียว") || name.contains("ข้าว") -> "🍛"
                        else -> "🍽"
                    }
                    categories.addView(makeChip("$icon $name $count", selectedCategoryId == id) {
                        selectedCategoryId = id
                        persistUiFilters()
                        scheduleRender()
                    })
                }
            }
        }
    }

    private fun run1() {
        // Give focus back to the hidden input while the window has focus and no EditText holds it.
        val input = activity.hiddenScanInput ?: return
        // Focus is taken only while the window is focused, the input lacks it, and no other
        // EditText holds it, so typing elsewhere is not interrupted.
        if (activity.hasWindowFocus() && !input.isFocused && activity.currentFocus !is EditText) {
            input.requestFocus()
        }
    }
}
