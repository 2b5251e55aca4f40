/*
 * Checks the unpaired start screen: the code input is shown and the host field is hidden, and the
 * advanced toggle shows and hides that field while changing its own label.
 */
package com.zunpos.kds

import android.view.View
import android.widget.Button
import com.zunpos.kds.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : Fixture() {
    @Test
    fun startsOnPairingScreenWithoutToken() {
        start(paired = false, seconds = 0.5)
        val shown = screen()
        assertTrue(shown, shown.contains("จับคู่\n") && shown.contains("สแกน QR"))
        assertTrue(activity.pairingCodeInput.isShown)
        // The host field is hidden through its parent container, so the test reads that
        // container's visibility.
        assertEquals(View.GONE, (activity.hostInput.parent as View).visibility)
    }

    @Test
    fun advancedToggleShowsAndHidesTheHostField() {
        start(paired = false, seconds = 0.5)
        val toggle = Host.viewWithText(activity, "ตั้งค่าร้าน LAN / Self-host (ขั้นสูง)") as Button
        toggle.performClick()
        assertTrue(activity.hostInput.isShown)
        // While the field is open, the label reads "ซ่อนการตั้งค่าขั้นสูง".
        assertEquals("ซ่อนการตั้งค่าขั้นสูง", toggle.text.toString())
        toggle.performClick()
        assertFalse(activity.hostInput.isShown)
    }
}
