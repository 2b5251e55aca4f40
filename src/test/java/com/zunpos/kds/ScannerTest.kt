/*
 * Feeds K-codes to the activity as typed keys, as text appended without Enter, and as two scanner
 * broadcast formats. It then checks the item status on the backend and locally, and the status
 * chip.
 */
package com.zunpos.kds

import android.widget.EditText
import com.zunpos.kds.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ScannerTest : Fixture() {
    /**
     * The chip reads the status view's text only while the view is shown, so null means the chip
     * is hidden.
     */
    private val chip get() = activity.statusView!!.let { if (it.isShown) it.text.toString() else null }

    @Test
    fun typedKCodeMovesTheItemAndARepeatIsInformational() {
        start()
        Host.keys(activity, "K1002")
        Host.pump(1.0)
        assertEquals("ready", itemStatus(1002))
        assertEquals("ready", localStatus(1002))
        assertEquals("✓ ต้มยำกุ้ง พร้อมเสิร์ฟ", chip)
        Host.keys(activity, "K1002")
        Host.pump(1.0)
        // A second scan of the same code gives an informational chip instead of a change. Four
        // more seconds hide the chip.
        assertEquals("ℹ สแกนซ้ำ: ต้มยำกุ้ง", chip)
        Host.pump(4.0)
        assertNull(chip)
    }

    @Test
    fun keysWithoutEnterAreSubmittedAfterAPause() {
        start()
        val input = activity.window.decorView.findFocus() as EditText
        "T-K1001".forEach { input.append(it.toString()) }
        // With no Enter, a 1.5 s pause submits the input and clears it. The "T-" before the K-code
        // does not stop the match.
        Host.pump(1.5)
        assertEquals("ready", itemStatus(1001))
        assertEquals("", input.text.toString())
    }

    @Test
    fun scannerBroadcastsAreSubmitted() {
        start()
        Host.broadcast(activity, "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED", "data", "K1001")
        Host.pump(1.0)
        assertEquals("ready", itemStatus(1001))
        // This format carries the code as bytes under the extra key "barocode".
        activity.sendBroadcast(android.content.Intent("scan.rcv.message").putExtra("barocode", "K1004".toByteArray()))
        Host.pump(1.0)
        assertEquals("ready", itemStatus(1004))
    }

    @Test
    fun textWithoutAKCodeIsDiscarded() {
        start()
        Host.keys(activity, "HELLO")
        Host.pump(1.0)
        assertNull(chip)
        // Text with no K-code shows no chip and is still cleared from the input.
        assertEquals("", (activity.window.decorView.findFocus() as EditText).text.toString())
    }

    @Test
    fun anUnreachableBackendShowsTheWarningChip() {
        start()
        backend.stop()
        Host.keys(activity, "K1002")
        Host.pump(1.0)
        assertTrue(chip!!.startsWith("⚠ เชื่อมต่อเซิร์ฟเวอร์ไม่ได้"))
    }
}
