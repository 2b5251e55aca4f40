/*
 * Runs the kitchen display: with no saved token it shows a pairing form, and with one it builds
 * the order board and starts the clock, the sync loop and the hardware scanner receiver. Orders
 * are fetched as a full snapshot and then as changes since a cursor, merged into ordersById, and
 * drawn through OrderAdapter after scheduleRender posts a frame task. Status changes made on the
 * board are set locally at once, marked in flight so incoming syncs do not overwrite them, and
 * stored in a persistent queue under queueLock until the backend answers. The preferences hold the
 * token, host, cached orders, cursor, filters and queue, and clearSession removes all but the host
 * and filters.
 */
package com.zunpos.kds

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.journeyapps.barcodescanner.ScanContract
import kds.ui.ActivityTask
import kds.ui.ApplyOrderActionsJob
import kds.ui.CodeBuffer
import kds.ui.DeviceClaimCoroutine
import kds.ui.DialogClickListener
import kds.ui.DownloadCompleteReceiver
import kds.ui.FetchWithHostFallback
import kds.ui.FillEditorListener
import kds.ui.FocusChangeListener
import kds.ui.KdsActionFunction
import kds.ui.KdsColors
import kds.ui.KdsItem
import kds.ui.KdsItemSelector
import kds.ui.KdsOrder
import kds.ui.KdsVoid
import kds.ui.LoadScreenCoroutine
import kds.ui.MainActionClickListener
import kds.ui.MainActivityLazyProvider
import kds.ui.MainClickListener
import kds.ui.OrderAdapter
import kds.ui.PairResolveRequest
import kds.ui.QueueSaveCoroutine
import kds.ui.ScannerConfig
import kds.ui.ViewClickListener
import kds.ui.idleStatusTask
import kds.ui.loadProducts
import kds.ui.pairByCode
import kds.ui.parseActions
import kds.ui.pairDevice
import kds.ui.scanSubmitTask
import kds.ui.startActionQueueFlush
import kds.ui.startFillDelay
import kds.ui.startQueueDrain
import kds.ui.startSyncLoop
import kds.ui.syncLoopTask
import kds.ui.updateCheckTask
import kds.ui.updateClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The kitchen display: a pairing screen until the device holds a token, then the board of orders
 * kept in step with the store's backend. Every screen is built in code.
 */
class MainActivity : b.k_2() {

    companion object {
        // Backend paths that no other file names.
        const val SNAPSHOT_PATH = "/api/kds/orders"
        /**
         * Polled with since set to the URL-encoded cursor and state set to the current state
         * filter.
         */
        const val CHANGES_PATH = "/api/kds/orders/changes"
        const val ACTIONS_PATH = "/api/kds/actions"
        const val STAFF_CALLS_PATH = "/api/kds/staff-calls"
        const val VOIDS_PATH = "/api/kds/voids"

        /**
         * Passed to idleStatusTask when a key reaches the hidden input one character at a time.
         */
        private const val IDLE_SCAN_MS = 400L

        // Tap times are only needed for the 500 ms throttle; older entries are dropped.
        @JvmStatic
        fun trimOldEntries(map: LinkedHashMap<Long, Long>, now: Long) {
            // Entries are removed by their tap time, not their key: with now at 100_000, a tap at
            // 30_000 is 70_000 old and goes, and one at 50_000 stays.
            map.values.removeAll { now - it > 60_000L }
        }

        /**
         * Unknown statuses are shown as they are, so a new backend status still shows up, just
         * untranslated.
         */
        @JvmStatic
        fun statusLabel(status: String): String = when (status) {
            "pending" -> "รอ"
            "cooking" -> "กำลังทำ"
            "ready" -> "พร้อมเสิร์ฟ"
            "served" -> "เสิร์ฟแล้ว"
            else -> status
        }

        // Cancels the running product search held in the reference and starts a new one.
        @JvmStatic
        fun restartFlashJob(ref: Ref.ObjectRef<Any?>, activity: MainActivity, statusText: TextView, input: EditText, list: LinearLayout) {
            (ref.element as? Job)?.cancel()
            // The new job is stored back into the same reference, so the next call can cancel it,
            // and loadProducts is given that reference too.
            ref.element = activity.lifecycleScope.launch { activity.loadProducts(statusText, input, list, ref) }
        }

        // One blocking HTTP exchange. PATCH goes as POST with X-HTTP-Method-Override, which
        // HttpURLConnection needs; a failure gives status 0 and leaves its text in lastError.
        @JvmStatic
        fun httpRequest(activity: MainActivity, url: String, method: String, token: String?, body: String?): Pair<Int, String> = try {
            val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                // Any method other than PATCH goes through unchanged, so a call with "PATCH"
                // reaches the server as POST carrying the override header.
                requestMethod = if (method == "PATCH") "POST" else method
                if (method == "PATCH") setRequestProperty("X-HTTP-Method-Override", "PATCH")
                connectTimeout = 5_000
                readTimeout = 10_000
                setRequestProperty("Accept", "application/json")
                // With a null or empty token no Authorization header is sent, which the pairing
                // requests rely on.
                if (!token.isNullOrEmpty()) setRequestProperty("Authorization", "Bearer $token")
            }
            // A body passed with GET is never written, because writing output would turn the
            // request into a POST.
            if (body != null && method != "GET") {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            // Statuses of 400 and above are read from the error stream, and a missing stream gives
            // an empty body, so callers always get a string.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            Pair(code, stream?.use { it.bufferedReader().readText() } ?: "")
        } catch (e: Exception) {
            // lastError is shared activity state that getJson later puts into the IOException it
            // throws for status 0.
            activity.lastError = e.toString()
            Pair(0, "")
        }
    }

    // Board state read and written by the Java parts.
    @JvmField var connectionState = "active"
    /**
     * Keyed by order id and kept in insertion order; snapshots replace it and change sets update
     * it.
     */
    @JvmField val ordersById = LinkedHashMap<Long, KdsOrder>()
    /**
     * Items whose status was set on this device and not yet answered. mergeOrders keeps their
     * local status, and pushQueuedActions removes them in its finally block.
     */
    @JvmField val inFlightItemIds = LinkedHashSet<Long>()
    /**
     * renderVoidBanner shows an ellipsis, rather than the tap hint, for any void whose item id is
     * in this set.
     */
    @JvmField val inFlightActionIds = LinkedHashSet<Long>()
    @JvmField val lastItemTapAt = LinkedHashMap<Long, Long>()
    @JvmField val lastOrderTapAt = LinkedHashMap<Long, Long>()
    /**
     * One step back along pending, cooking, ready, served; pending has no entry, so there is no
     * earlier status to return to.
     */
    @JvmField val previousStatus = mapOf("cooking" to "pending", "ready" to "cooking", "served" to "ready")
    @JvmField var soldOutReportEnabled = false
    @JvmField var staffCalls: List<JSONObject> = emptyList()
    /**
     * Null means the next sync pass is a full snapshot, because syncChanges falls back to
     * fetchSnapshot.
     */
    @JvmField var syncCursor: String? = null
    /**
     * Reset to 0 together with the cursor whenever a fresh snapshot is wanted.
     */
    @JvmField var lastSnapshotAt = 0L
    @JvmField var lastError: String? = null
    @JvmField var selectedCategoryId: Long? = null
    @JvmField var minAgeMinutes = 0
    /**
     * Registered while the activity is being constructed, which registerForActivityResult
     * requires; a cancelled scan has null contents and does nothing.
     */
    @JvmField val scanLauncher = registerForActivityResult(ScanContract()) { result -> result.contents?.let { handlePairingUri(it) } }

    lateinit var pairingCodeInput: EditText
    lateinit var hostInput: EditText
    lateinit var pairingNameInput: EditText
    private var pairButton: Button? = null
    var pairingBusy = false
        set(value) {
            field = value
            pairButton?.isEnabled = !value
        }

    @Suppress("UNCHECKED_CAST")
    val prefs: SharedPreferences by lazy(MainActivityLazyProvider(this, 0) as () -> SharedPreferences)

    fun prefs(): SharedPreferences = prefs

    // The board's views and render state.
    var renderScheduled = false
    /**
     * Set to null each time the board is built.
     */
    var renderKey: String? = null
    var selectionAnchorId: Long? = null
    lateinit var orderAdapter: OrderAdapter
    lateinit var counts: LinearLayout
    lateinit var categories: LinearLayout
    lateinit var clock: TextView
    var hiddenScanInput: EditText? = null
    var statusView: TextView? = null
    var renderJob: Job? = null
    private var connectionLabel: TextView? = null
    private var staffButton: Button? = null
    private var voidBanner: LinearLayout? = null
    /**
     * Only a change from online to offline counts as a failure, so repeated offline reports do not
     * inflate failureCount.
     */
    private var online = false

    // Voids, staff calls, updates.
    val dismissedVoidIds = mutableSetOf<Long>()
    var voidAlerts: List<KdsVoid> = emptyList()
    /**
     * fetchVoids adds the item id of each void it had not seen in the previous list.
     */
    val pendingPrintIds = mutableSetOf<Long>()
    var updatePrompted = false

    // Sync loop state.
    var cacheDirty = false
    var lastStaffFetchAt = 0L
    /**
     * The default is 2 seconds between passes.
     */
    var refreshIntervalMs = 2_000L
    var lastChangeAt = 0L
    var failureCount = 0
    var statusDetail: String? = null
    private var syncJob: Job? = null
    private var clockJob: Job? = null

    // Action queue: actions not yet confirmed, kept in prefs "queue".
    private val queueLock = Mutex()
    /**
     * Passed from pushQueuedActions to applyBulkResults, which reads it once and sets it back to
     * null.
     */
    private var bulkResults: JSONArray? = null

    // Hardware scanner.
    private val scanBuffer = CodeBuffer()
    private var idleJob: Job? = null
    private var scannerRegistered = false
    private val scannerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // ACTION_KEYS maps each registered broadcast action to its list of extra keys;
            // broadcasts for other actions are ignored.
            val actionKeys = ScannerConfig.ACTION_KEYS[intent.action] as? List<*> ?: return
            // The keys for this action are tried before the shared DATA_KEYS, and for each key a
            // string extra comes before a byte array, which is decoded with the default charset.
            val text = (actionKeys + ScannerConfig.DATA_KEYS).firstNotNullOfOrNull { key ->
                intent.getStringExtra(key as String) ?: intent.getByteArrayExtra(key)?.let { String(it) }
            } ?: return
            // The buffer is replaced by the broadcast text, so broadcast scans follow the same
            // parse and submit path as typed ones.
            scanBuffer.buffer.setLength(0)
            scanBuffer.buffer.append(text.trim())
            submitTypedInput("broadcast")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank token counts as unpaired, just as a missing one does.
        if (prefs.getString("token", null).isNullOrBlank()) showPairingScreen() else showMainScreen()
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy, and only if it was registered.
        unregisterScanner()
        super.onDestroy()
    }

    /**
     * Converts dp to pixels for the current screen density.
     */
    fun dp(value: Int): Int = OrderAdapter.dpToPx(this, value)

    // ---- Pairing ----

    private fun showPairingScreen() {
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(KdsColors.BACKGROUND)
            setPadding(dp(24), dp(32), dp(24), dp(24))
        }
        root.addView(OrderAdapter.createTextView(this, "จับคู่อุปกรณ์ KDS", 24f, KdsColors.TEXT_PRIMARY, true))
        pairingCodeInput = input("รหัสจับคู่ 6 หลัก หรือลิงก์")
        pairingNameInput = input("ชื่อเครื่อง (เช่น ครัวร้อน)")
        hostInput = input("ที่อยู่เซิร์ฟเวอร์ร้าน เช่น http://host:port")
        root.addView(pairingCodeInput)
        root.addView(pairingNameInput)
        // Kept in a field so the pairingBusy setter can enable and disable this button.
        pairButton = button("จับคู่", MainClickListener(1, this))
        root.addView(pairButton)
        root.addView(button("สแกน QR", MainClickListener(0, this)))
        val advanced = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(hostInput)
        }
        val toggle = Button(this).apply { text = "ตั้งค่าร้าน LAN / Self-host (ขั้นสูง)"; isAllCaps = false }
        // The host field is hidden by default inside the advanced section, and this button's
        // listener is handed that section.
        toggle.setOnClickListener(ViewClickListener(advanced, 0, toggle))
        root.addView(toggle)
        root.addView(advanced)
        setContentView(ScrollView(this).apply { setBackgroundColor(KdsColors.BACKGROUND); addView(root) })
        pairingBusy = false
    }

    private fun input(hint: String) = EditText(this).apply {
        this.hint = hint
        setSingleLine(true)
        setTextColor(KdsColors.TEXT_PRIMARY)
        setHintTextColor(KdsColors.TEXT_SECONDARY)
    }

    private fun button(label: String, listener: View.OnClickListener) = Button(this).apply {
        text = label
        isAllCaps = false
        setOnClickListener(listener)
    }

    // A pairing link: the host from its host (or server) parameter, else the http(s) link's own
    // origin; then a 6-character code pairs as a typed code does, a token as a typed token does.
    fun handlePairingUri(text: String) {
        val uri = Uri.parse(text.trim())
        fun param(key: String) = runCatching { uri.getQueryParameter(key) }.getOrNull()?.trim()?.takeIf { it.isNotEmpty() }
        val web = uri.scheme.equals("http", true) || uri.scheme.equals("https", true)
        val host = param("host") ?: param("server") ?: if (web) "${uri.scheme}://${uri.encodedAuthority}" else null
        // Spaces and hyphens are removed after upper-casing, so "ab12-cd" becomes "AB12CD", which
        // passes the six-character check.
        val code = param("code")?.uppercase(Locale.US)?.replace(Regex("[\\s-]"), "")
        val token = param("token")
        when {
            // A code of any other length, with no token, falls through to the hint toast.
            host != null && code != null && code.length == 6 -> {
                pairingBusy = true
                pairByCode(code, host)
            }
            // The token path uses the name typed on the pairing form as the device name.
            host != null && token != null -> pairDevice(host, token, pairingNameInput.text.toString())
            else -> Toast.makeText(this, "กรุณากรอกรหัสจับคู่ 6 หลัก หรือสแกน QR", Toast.LENGTH_LONG).show()
        }
    }

    suspend fun resolvePairCodeRequest(host: String, body: String): Pair<Int, String> =
        runIn<Pair<Int, String>>(Dispatchers.IO, PairResolveRequest(this, host, body, null))

    suspend fun claimDeviceRequest(host: String, body: String): Pair<Int, String> =
        runIn<Pair<Int, String>>(Dispatchers.IO, DeviceClaimCoroutine(this, host, body, null))

    // Ends the device's session: the sync stops and the identity, cache, cursor and queue go.
    fun clearSession(message: String?) {
        // The jobs are cancelled before any state is cleared, so a sync pass in progress cannot
        // fill the board again afterwards.
        syncJob?.cancel()
        clockJob?.cancel()
        unregisterScanner()
        cacheDirty = false
        // Only these keys go; the saved host and the filter settings stay, so baseUrl can still
        // fall back to the host when pairing again.
        prefs.edit().remove("token").remove("cache").remove("cursor").remove("queue").apply()
        ordersById.clear()
        inFlightItemIds.clear()
        voidAlerts = emptyList()
        staffCalls = emptyList()
        syncCursor = null
        lastSnapshotAt = 0L
        hiddenScanInput = null
        statusView = null
        voidBanner = null
        message?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        showPairingScreen()
    }

    // ---- Board ----

    fun showMainScreen() {
        // Runs first so the cached orders, cursor and filters are already in place for the first
        // render.
        restoreState()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(KdsColors.BACKGROUND)
            setPadding(dp(8), dp(8), dp(8), 0)
        }
        val header = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        clock = OrderAdapter.createTextView(this, "", 20f, KdsColors.TEXT_PRIMARY, true)
        header.addView(clock)
        connectionLabel = OrderAdapter.createTextView(this, "", 13f, KdsColors.TEXT_SECONDARY, false).apply { setPadding(dp(12), 0, dp(12), 0) }
        header.addView(connectionLabel)
        statusView = OrderAdapter.createTextView(this, "", 13f, KdsColors.TEXT_PRIMARY, true).apply {
            visibility = View.GONE
            setPadding(dp(10), dp(4), dp(10), dp(4))
        }
        header.addView(statusView)
        header.addView(View(this), LinearLayout.LayoutParams(0, 1, 1f))
        staffButton = button("🔔 ${staffCalls.size}", MainClickListener(3, this))
        header.addView(staffButton)
        header.addView(button("🚫 ของหมด", MainClickListener(2, this)))
        header.addView(button("⟳ ซิงก์", MainClickListener(4, this)))
        header.addView(button("⚙", MainClickListener(5, this)))
        root.addView(header)
        counts = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        root.addView(HorizontalScrollView(this).apply { addView(counts) })
        categories = LinearLayout(this)
        root.addView(HorizontalScrollView(this).apply { addView(categories) })
        voidBanner = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        root.addView(voidBanner)
        orderAdapter = OrderAdapter(KdsActionFunction(0, this), KdsActionFunction(1, this), KdsActionFunction(2, this), KdsActionFunction(3, this))
        val board = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@MainActivity, 3)
            adapter = orderAdapter
        }
        root.addView(board, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        // A transparent 1×1 field keeps the focus, so a scanner that types like a keyboard sends
        // its keys here.
        hiddenScanInput = EditText(this).apply {
            setSingleLine(true)
            imeOptions = EditorInfo.IME_ACTION_DONE
            alpha = 0f
            setOnEditorActionListener(FillEditorListener(this@MainActivity))
            onFocusChangeListener = FocusChangeListener(this@MainActivity)
            addTextChangedListener(object : TextWatcher {
                private var inserted = 0
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                // Records how many characters the latest edit inserted; afterTextChanged passes
                // that count to onScanText together with the whole field text.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { inserted = count }
                override fun afterTextChanged(s: Editable) = onScanText(s.toString(), inserted)
            })
        }
        root.addView(hiddenScanInput, LinearLayout.LayoutParams(1, 1))
        setContentView(root)
        hiddenScanInput?.requestFocus()
        // Cleared each time the board is rebuilt.
        renderKey = null
        updateConnectionLabel(false)
        renderVoidBanner()
        scheduleRender()
        registerScanner()
        // Each job is cancelled before it is launched again, so calling showMainScreen twice never
        // leaves two clocks or two sync loops running.
        clockJob?.cancel()
        clockJob = lifecycleScope.launch { updateClock(this@MainActivity) }
        syncJob?.cancel()
        syncJob = lifecycleScope.launch { syncLoopTask(this) }
        // Actions queued in an earlier run are sent again as soon as the board opens.
        queuedActions().takeIf { it.isNotEmpty() }?.let { startQueueDrain(it) }
    }

    // Filters, cached orders and cursor as the last run left them.
    private fun restoreState() {
        connectionState = prefs.getString("filter_state", "active") ?: "active"
        // -1 is the stored value for no category, matching what persistUiFilters writes for null.
        selectedCategoryId = prefs.getLong("filter_category", -1L).takeIf { it != -1L }
        minAgeMinutes = prefs.getInt("filter_age", 0)
        val cache = prefs.getString("cache", null) ?: return
        // The cursor is only restored when the cache parses, so a cursor is never used without the
        // orders it refers to; if parsing fails, the next pass is a snapshot.
        runCatching { parseOrders(JSONArray(cache)) }.onSuccess { orders ->
            ordersById.clear()
            orders.forEach { ordersById[it.id] = it }
            syncCursor = prefs.getString("cursor", null)
        }.onFailure { logError("cache", it) }
    }

    fun persistUiFilters() {
        prefs.edit().putString("filter_state", connectionState).putLong("filter_category", selectedCategoryId ?: -1L)
            .putInt("filter_age", minAgeMinutes).apply()
    }

    fun scheduleRender() {
        // Does nothing before the board exists, for example on the pairing screen, and nothing
        // while a render is already posted.
        if (renderScheduled || !::orderAdapter.isInitialized) return
        renderScheduled = true
        window.decorView.postOnAnimation(ActivityTask(this, 0))
    }

    // The state chips empty the board; the next snapshot refills it for the new state.
    fun loadOrders() {
        // Clearing the cursor makes the next fetch a full snapshot for the new state filter.
        syncCursor = null
        lastSnapshotAt = 0L
        scheduleRender()
        lifecycleScope.launch {
            try {
                if (fetchSnapshot()) scheduleRender()
            } catch (e: Exception) {
                logError("sync", e)
            }
        }
    }

    fun makeChip(label: String, selected: Boolean, onClick: () -> Unit): View =
        OrderAdapter.createTextView(this, label, 14f, KdsColors.TEXT_PRIMARY, selected).apply {
            setPadding(dp(12), dp(6), dp(12), dp(6))
            // A selected chip gets the accent fill; the selected flag is also passed to
            // createTextView.
            background = roundedBackground(if (selected) KdsColors.ACCENT else KdsColors.SURFACE, 16f, KdsColors.BORDER)
            setOnClickListener(MainClickListener(6, onClick))
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(0, dp(4), dp(6), dp(4)) }
        }

    fun roundedBackground(color: Int, radius: Float, strokeColor: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        // The radius is in dp and is scaled by density: 16 at density 2 gives 32 pixels.
        cornerRadius = radius * resources.displayMetrics.density
        setStroke(dp(1), strokeColor)
    }

    fun updateConnectionLabel(connected: Boolean) {
        // For example, online then two failed passes in a row: the first adds one to failureCount
        // and the second adds nothing.
        if (!connected && online) failureCount += 1
        online = connected
        refreshStatus()
    }

    // The header's connection line, with the count of actions still waiting to be sent.
    fun refreshStatus() {
        val label = connectionLabel ?: return
        // A queue that is missing or does not parse counts as zero.
        val queued = prefs.getString("queue", null)?.let { runCatching { JSONArray(it).length() }.getOrDefault(0) } ?: 0
        // The detail belongs to the offline branch only: offline with detail "HTTP 503" and two
        // queued actions gives "● ออฟไลน์ (HTTP 503) · รอส่ง 2", while online shows no detail.
        label.text = (if (online) "● ออนไลน์" else "● ออฟไลน์" + (statusDetail?.let { " ($it)" } ?: "")) +
            (if (queued > 0) " · รอส่ง $queued" else "")
        label.setTextColor(if (online) KdsColors.SUCCESS else KdsColors.DANGER)
    }

    fun renderVoidBanner() {
        val banner = voidBanner ?: return
        // The banner is rebuilt from voidAlerts on every call and hidden when the list is empty.
        banner.removeAllViews()
        banner.visibility = if (voidAlerts.isEmpty()) View.GONE else View.VISIBLE
        for (v in voidAlerts) {
            // Whole quantities drop the decimal, so 2.0 shows as "2", while 1.5 stays "1.5".
            val qty = if (v.qty == Math.rint(v.qty)) v.qty.toLong().toString() else v.qty.toString()
            val text = "⚠ ยกเลิก ${v.name} ×$qty · โต๊ะ ${v.table} · #${v.orderNumber}" +
                (v.ticketNo?.let { " · ใบที่ $it" } ?: "") + (if (v.reason.isNotEmpty()) " · ${v.reason}" else "") +
                if (v.itemId in inFlightActionIds) "  …" else "  (แตะเพื่อรับทราบ)"
            banner.addView(OrderAdapter.createTextView(this, text, 14f, KdsColors.TEXT_PRIMARY, true).apply {
                setPadding(dp(10), dp(6), dp(10), dp(6))
                background = roundedBackground(KdsColors.DANGER, 8f, KdsColors.DANGER)
                setOnClickListener(ViewClickListener(this@MainActivity, 1, v))
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply { bottomMargin = dp(4) }
            })
        }
    }

    // ---- Backend ----

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> runIn(context: CoroutineContext, block: Any): T =
        withContext(context, block as suspend CoroutineScope.() -> T)

    // Requests go first to baseUrl(): the host typed in the advanced section, else the saved host.
    fun baseUrl(): String {
        val typed = if (::hostInput.isInitialized) hostInput.text.toString().trim() else ""
        return typed.ifBlank { prefs.getString("host", "") ?: "" }.trimEnd('/')
    }

    suspend fun requestApi(path: String, method: String, body: String?): Pair<Int, String> =
        runIn<Pair<Int, String>>(Dispatchers.IO, FetchWithHostFallback(this, path, method, body, null))

    /**
     * Status 0 is httpRequest's code for a failed connection; any other code shows as, for
     * example, "HTTP 503".
     */
    fun describeHttpError(code: Int): String = if (code == 0) "เชื่อมต่อเซิร์ฟเวอร์ไม่ได้" else "HTTP $code"

    fun logError(tag: String, e: Throwable) {
        Log.w("kds", tag, e)
        // Only the latest error is kept, stored as, for example, "sync: IOException timeout".
        prefs.edit().putString("last_recoverable_error", "$tag: ${e.javaClass.simpleName}" + (e.message?.let { " $it" } ?: "")).apply()
    }

    private suspend fun getJson(path: String): JSONObject? {
        // There are three outcomes: a failed connection throws, so callers can tell offline from a
        // refusal; a non-2xx status gives null; a 2xx body is parsed as a JSON object.
        val response = requestApi(path, "GET", null)
        if (response.first == 0) throw IOException(lastError ?: "no connection")
        return if (response.first in 200..299) JSONObject(response.second) else null
    }

    // The whole board for the chosen state, with a cursor for later changes.
    suspend fun fetchSnapshot(): Boolean {
        val json = getJson("$SNAPSHOT_PATH?state=$connectionState") ?: return false
        // The values are copied before the merge, so the board can be compared with its earlier
        // state using KdsOrder's equals.
        val before = ordersById.values.toList()
        mergeOrders(parseOrders(json.optJSONArray("orders") ?: JSONArray()), true)
        // A blank cursor is stored as null, so the next pass asks for a snapshot again.
        syncCursor = json.optString("cursor").ifBlank { null }
        lastSnapshotAt = System.currentTimeMillis()
        readSettings(json)
        if (ordersById.values.toList() != before) markChanged()
        return true
    }

    // Orders changed or gone since the cursor; a refused cursor makes the next pass a snapshot.
    suspend fun syncChanges(): Boolean {
        val cursor = syncCursor ?: return fetchSnapshot()
        val json = getJson("$CHANGES_PATH?since=${URLEncoder.encode(cursor, "UTF-8")}&state=$connectionState")
        // A refused change request drops the cursor and reports failure without touching the
        // board.
        if (json == null) {
            syncCursor = null
            return false
        }
        val changed = parseOrders(json.optJSONArray("orders") ?: JSONArray())
        val removed = json.optJSONArray("removed") ?: JSONArray()
        mergeOrders(changed, false)
        // Removed ids may include orders that are not on the board; removing those does nothing.
        for (i in 0 until removed.length()) ordersById.remove(removed.getLong(i))
        // When the response has no cursor, the old one is kept.
        syncCursor = json.optString("cursor").ifBlank { cursor }
        readSettings(json)
        if (changed.isNotEmpty() || removed.length() > 0) markChanged()
        return true
    }

    /**
     * Flattens every order's items; if an item id appears twice, the later one wins.
     */
    private fun itemsById(): Map<Long, KdsItem> = ordersById.values.flatMap { it.items }.associateBy { it.id }

    // Items with an action in flight keep their local status until the action is answered.
    private fun mergeOrders(orders: List<KdsOrder>, replace: Boolean) {
        // Worked out before any clearing, so in-flight statuses survive a snapshot that replaces
        // the whole board.
        val local = itemsById().filterKeys { it in inFlightItemIds }
        if (replace) ordersById.clear()
        for (order in orders) {
            // For example, item 7 is in flight as "ready" and the server still says "cooking": the
            // incoming item is set to "ready". Orders missing from a change set stay, since only a
            // snapshot clears.
            order.items.forEach { item -> local[item.id]?.let { item.status = it.status } }
            ordersById[order.id] = order
        }
    }

    private fun readSettings(json: JSONObject) {
        // A missing setting leaves the current value as it is.
        json.optJSONObject("settings")?.let { soldOutReportEnabled = it.optBoolean("sold_out_report", soldOutReportEnabled) }
    }

    private fun markChanged() {
        lastChangeAt = System.currentTimeMillis()
        scheduleRender()
        if (!cacheDirty) {
            cacheDirty = true
            // The sync loop is started here only on the first change since cacheDirty was last
            // false.
            startSyncLoop()
        }
    }

    /**
     * Runs after a successful pass. It resets the failure state and marks the device online, then
     * fetches voids and flushes the queue; if fetchVoids throws, the flush is skipped.
     */
    suspend fun refreshAfterSync() {
        failureCount = 0
        statusDetail = null
        updateConnectionLabel(true)
        fetchVoids()
        flushQueue()
        scheduleRender()
    }

    private suspend fun fetchVoids() {
        val json = getJson(VOIDS_PATH) ?: return
        val array = json.optJSONArray("voids") ?: JSONArray()
        val voids = (0 until array.length()).map { parseVoid(array.getJSONObject(it)) }.filter { it.itemId !in dismissedVoidIds }
        // Only voids that were not in the previous list are added to pendingPrintIds, so each void
        // is added once while it stays listed.
        voids.filter { v -> voidAlerts.none { it.itemId == v.itemId } }.forEach { pendingPrintIds.add(it.itemId) }
        // The banner is rebuilt only when the list differs, which spares a redraw on every poll.
        if (voids != voidAlerts) {
            voidAlerts = voids
            renderVoidBanner()
        }
    }

    suspend fun fetchStaffCalls() {
        // A non-2xx reply leaves the previous calls and the button count in place.
        val json = getJson(STAFF_CALLS_PATH) ?: return
        val array = json.optJSONArray("calls") ?: JSONArray()
        staffCalls = (0 until array.length()).map { array.getJSONObject(it) }
        staffButton?.text = "🔔 ${staffCalls.size}"
    }

    // While the kitchen is busy no update is offered; a shown prompt is not shown again.
    suspend fun checkForUpdate(busy: Boolean) {
        if (busy || updatePrompted) return
        // Without a saved host no check is made; a host typed but never saved is not used here.
        val host = prefs.getString("host", null) ?: return
        val update = withContext(Dispatchers.IO) { updateCheckTask(host) } ?: return
        // Set before the prompt is shown, so later passes return early even if the prompt is
        // dismissed.
        updatePrompted = true
        runIn<Any?>(Dispatchers.Main, LoadScreenCoroutine(this, update, null))
    }

    /**
     * A mandatory update has no later button and cannot be dismissed.
     */
    fun showUpdatePrompt(update: kds.ui.UpdateInfo) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("มีอัปเดต KDS ${update.version}")
        builder.setMessage(update.releaseNotes ?: "")
        builder.setPositiveButton("อัปเดต") { _, _ -> startUpdateDownload(update) }
        if (!update.mandatory) builder.setNegativeButton("ภายหลัง", MainActionClickListener(this, 0))
        builder.setCancelable(!update.mandatory)
        builder.show()
    }

    private fun startUpdateDownload(update: kds.ui.UpdateInfo) {
        val name = "kds-${update.versionCode}.apk"
        val file = File(getExternalFilesDir(null), name)
        // An earlier file with the same name is deleted first, so verifyUpdate checks the new
        // download at the path it was given.
        file.delete()
        val request = DownloadManager.Request(Uri.parse(update.downloadUrl))
            .setTitle("KDS ${update.version}")
            .setDestinationInExternalFilesDir(this, null, name)
        val downloadId = (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        val receiver = DownloadCompleteReceiver(downloadId)
        receiver.callback = { verifyUpdate(update, file) }
        // The completion broadcast comes from the system download service rather than from this
        // app, so the receiver is registered as exported.
        registerExported(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    // The downloaded file must match the release's SHA-256 when one is given.
    private fun verifyUpdate(update: kds.ui.UpdateInfo, file: File) {
        val actual = if (file.isFile) {
            // The whole file is read into memory; each digest byte is turned into text by
            // BYTE_TO_HEX and the pieces are joined.
            MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { KdsItemSelector.BYTE_TO_HEX.invoke(it) as String }
        } else null
        if (actual == null || (update.sha256 != null && !actual.equals(update.sha256, ignoreCase = true))) {
            file.delete()
            Toast.makeText(this, "ไฟล์อัปเดตไม่ถูกต้อง กรุณาลองใหม่", Toast.LENGTH_LONG).show()
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle("ติดตั้ง KDS ${update.version}")
        builder.setMessage("ดาวน์โหลดเสร็จแล้ว")
        builder.setPositiveButton("ติดตั้ง", DialogClickListener(this, file, 0))
        builder.setNegativeButton("ปิด", null)
        builder.show()
    }

    private fun registerExported(receiver: BroadcastReceiver, filter: IntentFilter) {
        // The flag form of registerReceiver exists from API 33; older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED) else registerReceiver(receiver, filter)
    }

    // ---- Action queue ----

    private fun loadQueue(): LinkedHashMap<String, JSONObject> {
        // Queue text that does not parse gives an empty queue.
        val array = runCatching { JSONArray(prefs.getString("queue", null) ?: "[]") }.getOrDefault(JSONArray())
        val queue = LinkedHashMap<String, JSONObject>()
        // Entries are keyed by action_key, so two entries with the same key collapse into the
        // later one; an entry without action_key throws.
        for (i in 0 until array.length()) array.getJSONObject(i).let { queue[it.getString("action_key")] = it }
        return queue
    }

    private suspend fun saveQueue(queue: Map<String, JSONObject>) {
        // Saves the values in insertion order, so the oldest action is sent first.
        runIn<Any?>(Dispatchers.IO, QueueSaveCoroutine(this, JSONArray(queue.values).toString(), null))
    }

    private fun queuedActions(): List<Triple<String, Long, JSONArray?>> =
        parseActions(JSONObject().put("actions", JSONArray(loadQueue().values)))

    // Queues the actions (null: those already queued) and posts them as one batch. Answered
    // actions leave the queue and their results are applied; refused ones (4xx) are dropped and
    // the board is fetched again; after a failure they wait for the next successful sync.
    suspend fun pushQueuedActions(actions: List<Triple<String, Long, JSONArray?>>?) {
        val batch = queueLock.withLock {
            val queue = loadQueue()
            // putIfAbsent keeps the first stored copy of a retried key, and only the first element
            // of each action's JSON array is queued.
            actions?.forEach { (key, _, json) -> if (json != null) queue.putIfAbsent(key, json.getJSONObject(0)) }
            saveQueue(queue)
            // With null the batch is the whole queue; otherwise it is only the given actions that
            // made it into the queue.
            if (actions == null) queue.values.toList() else actions.mapNotNull { queue[it.first] }
        }
        if (batch.isEmpty()) return
        refreshStatus()
        val keys = batch.map { it.getString("action_key") }
        try {
            val response = requestApi(ACTIONS_PATH, "POST", JSONObject().put("actions", JSONArray(batch)).toString())
            val code = response.first
            if (code in 200..299) {
                bulkResults = JSONObject(response.second).optJSONArray("results")
                applyBulkResults()
                dropQueuedActions(keys)
            } else if (code in 400..499 && code !in ScannerConfig.RETRY_CODES) {
                dropQueuedActions(keys)
                syncCursor = null
                lastSnapshotAt = 0L
            }
        } finally {
            // Runs whatever the outcome, including exceptions, so later merges take the server's
            // status for these items again.
            batch.forEach { inFlightItemIds.remove(it.getLong("item_id")) }
            scheduleRender()
            refreshStatus()
        }
    }

    // Results of the last batch: an action that was not applied takes the server's status back.
    suspend fun applyBulkResults() {
        val results = bulkResults ?: return
        // Cleared before use, so each set of results is applied at most once.
        bulkResults = null
        val items = itemsById()
        for (i in 0 until results.length()) {
            val result = results.getJSONObject(i)
            // Applied actions already match the board, and results with no status cannot be
            // reverted, so both are skipped.
            if (result.optBoolean("applied")) continue
            val status = result.optString("status").ifBlank { null } ?: continue
            items[result.optLong("item_id")]?.status = status
        }
    }

    suspend fun dropQueuedActions(keys: Collection<String>?) {
        queueLock.withLock {
            val queue = loadQueue()
            // A null key list empties the whole queue.
            if (keys == null) queue.clear() else keys.forEach { queue.remove(it) }
            saveQueue(queue)
        }
    }

    suspend fun flushQueue() {
        val queued = queuedActions()
        if (queued.isNotEmpty()) startActionQueueFlush(queued)
    }

    // Long-press reverts: each (item, status) pair is set locally and sent as one batch.
    fun markReady(moves: List<Pair<KdsItem, String>>) {
        val items = itemsById()
        val actions = ArrayList<JSONObject>()
        for (move in moves) {
            // The item currently on the board is preferred, so the change lands on the object that
            // is rendered; the given item is used only when it is not on the board.
            val item = items[move.first.id] ?: move.first
            // The item is marked in flight before its status changes, so a sync that merges in
            // between keeps the new status.
            inFlightItemIds.add(item.id)
            item.status = move.second
            // Each move gets a new action_key, which identifies it in the queue.
            actions.add(JSONObject().put("item_id", item.id).put("status", move.second).put("action_key", UUID.randomUUID().toString()))
        }
        scheduleRender()
        refreshStatus()
        lifecycleScope.launch(block = ApplyOrderActionsJob(this, actions, null))
    }

    // ---- Hardware scanner ----

    private fun registerScanner() {
        // Does nothing if already registered, so showMainScreen can be called again without a
        // second registration.
        if (scannerRegistered) return
        val filter = IntentFilter()
        // A single filter covers every configured scanner action.
        ScannerConfig.ACTION_KEYS.keys.forEach { filter.addAction(it as String) }
        registerExported(scannerReceiver, filter)
        scannerRegistered = true
    }

    private fun unregisterScanner() {
        if (!scannerRegistered) return
        unregisterReceiver(scannerReceiver)
        scannerRegistered = false
    }

    // Keys typed into the hidden input collect in the buffer; text that arrives at once is a
    // scanner's fill, submitted after a short delay, and typed keys are submitted once idle.
    private fun onScanText(text: String, inserted: Int) {
        if (text.isEmpty()) return
        val now = System.currentTimeMillis()
        // The first-key time is only set when the buffer is empty, so it marks the start of a
        // scan.
        if (scanBuffer.buffer.isEmpty()) scanBuffer.firstKeyTime = now
        scanBuffer.lastKeyTime = now
        // The field holds everything typed so far, so the buffer is replaced by it rather than
        // appended to.
        scanBuffer.buffer.setLength(0)
        scanBuffer.buffer.append(text)
        idleJob?.cancel()
        // A scanner filling "A12345" at once gives an inserted count of 6 and goes to
        // startFillDelay; a single keystroke has a count of 1 and restarts the idle job with 400
        // ms.
        if (inserted > 1) startFillDelay() else idleJob = lifecycleScope.launch { idleStatusTask(IDLE_SCAN_MS) }
    }

    /**
     * Null means the buffer holds no usable code.
     */
    fun pendingScan(): String? = scanBuffer.parseCode()

    fun submitTypedInput(source: String) {
        // The idle job is cancelled first, so a submit already under way is not followed by a
        // second one from the idle path.
        idleJob?.cancel()
        val code = pendingScan()
        if (code != null) commitScan(code, source) else discardScan(source)
    }

    fun commitScan(code: String, source: String) {
        Log.d("kds", "scan $code ($source)")
        // The field is cleared before the submit is launched, so the next scan starts from an
        // empty buffer.
        clearScanInput()
        lifecycleScope.launch { scanSubmitTask(this, code) }
    }

    fun discardScan(source: String) {
        // Logs only when something was buffered, so clearing an empty field leaves no log line.
        if (scanBuffer.buffer.isNotEmpty()) Log.d("kds", "scan discarded ($source)")
        clearScanInput()
    }

    private fun clearScanInput() {
        scanBuffer.buffer.setLength(0)
        scanBuffer.firstKeyTime = 0L
        scanBuffer.lastKeyTime = 0L
        // setText("") fires the TextWatcher, and onScanText returns at once on empty text, so
        // clearing starts no new timer.
        hiddenScanInput?.setText("")
    }

    fun playFeedbackTone(tone: Int, durationMs: Int) {
        // The tone plays on the notification stream at volume 80 out of 100.
        val generator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80)
        generator.startTone(tone, durationMs)
        // The generator is released 100 ms after the tone should end, so the tone is not cut
        // short.
        window.decorView.postDelayed({ generator.release() }, durationMs + 100L)
    }

    // ---- Parsing (the JSON shape OrdersJsonSerializer writes) ----

    private fun JSONObject.text(key: String): String? = if (isNull(key)) null else optString(key)

    private fun JSONObject.strings(key: String): List<String> =
        optJSONArray(key)?.let { array -> (0 until array.length()).map { array.getString(it) } } ?: emptyList()

    private fun parseOrders(array: JSONArray): List<KdsOrder> = (0 until array.length()).map { parseOrder(array.getJSONObject(it)) }

    /**
     * The order id is required, and getLong throws without it; other text fields default to empty,
     * and the nullable ones read JSON null as null.
     */
    private fun parseOrder(json: JSONObject): KdsOrder {
        val items = json.optJSONArray("items") ?: JSONArray()
        return KdsOrder(
            json.getLong("id"), json.optString("number"), json.optString("table"), json.optString("created_at"),
            (0 until items.length()).map { parseItem(items.getJSONObject(it)) }, json.optString("order_type"),
            json.optBoolean("is_buffet"), json.text("platform_order_no"), json.text("external_ref"),
            json.text("order_title"), json.text("note")
        )
    }

    /**
     * qty defaults to 1.0 and status to "pending"; category, combo step and product ids are null
     * when the JSON value is null.
     */
    private fun parseItem(json: JSONObject): KdsItem = KdsItem(
        json.getLong("id"), json.optString("name"), json.optDouble("qty", 1.0), json.optString("status", "pending"),
        json.text("remark"), if (json.isNull("category_id")) null else json.getLong("category_id"), json.optString("category"),
        json.strings("options"), json.text("created_at"), json.text("cooking_at"), json.text("ready_at"), json.text("served_at"),
        json.text("combo_role"), if (json.isNull("combo_step_number")) null else json.getInt("combo_step_number"),
        json.text("combo_parent_name"), json.text("combo_parent_remark"), json.strings("combo_details"), false,
        if (json.isNull("product_id")) null else json.getLong("product_id")
    )

    /**
     * ticket_no is null when absent or JSON null, and the banner then leaves out the ticket part.
     */
    private fun parseVoid(json: JSONObject): KdsVoid = KdsVoid(
        json.getLong("item_id"), json.optString("table"), json.optString("name"), json.optDouble("qty", 1.0),
        json.optString("reason"), if (json.isNull("ticket_no")) null else json.getInt("ticket_no"), json.optString("order_number")
    )
}
