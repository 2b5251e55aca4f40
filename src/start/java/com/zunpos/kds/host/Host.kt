package com.zunpos.kds.host

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.ScanIntentResult
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The host's part of a run under Robolectric: the backend stand-in as a process, the main looper
 * pumped in step with real time, and a person's input (typing, clicks, scans, broadcasts) handed
 * to the app's own views. It reads the screen back as text and as a PNG.
 */
object Host {
    class Backend(val process: Process, val url: String) {
        fun stop() {
            process.destroy()
            process.waitFor()
        }

        fun get(path: String): String = URL(url + path).readText()

        fun post(path: String, body: String): String {
            val connection = URL(url + path).openConnection() as java.net.HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
            return connection.inputStream.use { it.bufferedReader().readText() }
        }
    }

    /** Starts stubs/backend/server.py on a free port with the given seed file. */
    fun startBackend(seed: File = File("stubs/backend/seed.json")): Backend {
        val process = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "0", "--seed", seed.absolutePath)
            .redirectErrorStream(true).start()
        val reader = process.inputStream.bufferedReader()
        val first = reader.readLine() ?: error("backend stand-in did not start")
        Thread { runCatching { reader.forEachLine { println("  [backend] $it") } } }.apply { isDaemon = true }.start()
        return Backend(process, first.substringAfter("listening on ").trim())
    }

    /** Runs the main looper for the given time, letting real time pass for network threads. */
    fun pump(seconds: Double) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing).map { it.window!!.decorView }

    fun visibleTexts(root: View): List<String> {
        if (!root.isShown) return emptyList()
        val own = if (root is TextView && root.text.isNotEmpty()) listOf(root.text.toString()) else emptyList()
        return own + if (root is ViewGroup) (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) } else emptyList()
    }

    /** What the screen shows: the window's texts, each open dialog's, and the toasts so far. */
    fun describe(activity: Activity): String = buildString {
        windows(activity).forEachIndexed { index, window ->
            appendLine(if (index == 0) "[screen]" else "[dialog]")
            visibleTexts(window).forEach { appendLine("  $it") }
        }
        ShadowToast.getTextOfLatestToast()?.let { appendLine("[last toast] $it") }
    }

    fun findView(root: View, test: (View) -> Boolean): View? {
        if (root.isShown && test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The topmost shown view whose text is the given text, else contains it (dialogs first). */
    fun viewWithText(activity: Activity, text: String): View {
        val windows = windows(activity).reversed()
        return windows.firstNotNullOfOrNull { window -> findView(window) { it is TextView && it.text.toString() == text } }
            ?: windows.firstNotNullOfOrNull { window -> findView(window) { it is TextView && it.text.toString().contains(text) } }
            ?: error("nothing on screen shows \"$text\"")
    }

    /** Clicks the view showing the text: a list row as a list item, else the nearest clickable. */
    fun click(activity: Activity, text: String) {
        val view = viewWithText(activity, text)
        var target: View? = view
        while (target != null && !target.hasOnClickListeners() && target.parent !is AdapterView<*>) target = target.parent as? View
        val list = target?.parent as? AdapterView<*>
        if (list != null) list.performItemClick(target, list.getPositionForView(target), 0) else (target ?: view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun longClick(activity: Activity, text: String) {
        var target: View? = viewWithText(activity, text)
        while (target != null && !target.isLongClickable) target = target.parent as? View
        target!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types into the field whose hint starts with the given text. */
    fun type(activity: Activity, hint: String, text: String) {
        val field = windows(activity).reversed().firstNotNullOfOrNull { window ->
            findView(window) { it is EditText && it.hint?.toString()?.startsWith(hint) == true }
        } as EditText? ?: error("no field with hint \"$hint\"")
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A keyboard-wedge scanner: the text goes into the focused field key by key, then Enter. */
    fun keys(activity: Activity, text: String) {
        val field = activity.window.decorView.findFocus() as? EditText ?: error("no field has focus")
        text.forEach { field.append(it.toString()) }
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A broadcast from a scanner app. */
    fun broadcast(activity: Activity, action: String, extra: String, value: String) {
        activity.sendBroadcast(Intent(action).putExtra(extra, value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The camera's part: hands the scan activity's result (null: cancelled) back to the app. */
    fun scanResult(activity: Activity, contents: String?) {
        val started = shadowOf(activity).nextStartedActivityForResult ?: error("no scan was started")
        val data = contents?.let { Intent().putExtra("SCAN_RESULT", it).putExtra("SCAN_RESULT_FORMAT", "QR_CODE") }
        shadowOf(activity).receiveResult(started.intent, if (contents == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The download manager's part: fetches the enqueued file to its destination and announces it. */
    fun completeDownload(activity: Activity) {
        val manager = ContextCompat.getSystemService(activity, DownloadManager::class.java)!!
        val id = ShadowDownloadManager::class.java.getDeclaredField("queueCounter").apply { isAccessible = true }.getLong(null)
        val request = shadowOf(manager).getRequest(id) ?: error("no download was requested")
        val shadowRequest = shadowOf(request)
        val target = File(shadowRequest.destination.path!!)
        target.parentFile?.mkdirs()
        URL(shadowRequest.uri.toString()).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws the window and any open dialog into a PNG (Robolectric's native graphics). */
    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        windows(activity).drop(1).forEach { dialog ->
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
