package com.zunpos.kds

import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsOnPairingScreenWithoutToken() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = visibleTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("จับคู่") && shown.contains("สแกน QR"))
        assertTrue(activity.pairingCodeInput.isShown)
        assertEquals(View.GONE, (activity.hostInput.parent as View).visibility)
    }

    @Test
    fun advancedToggleShowsAndHidesTheHostField() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val toggle = findButton(activity.window.decorView, "ตั้งค่าร้าน LAN / Self-host (ขั้นสูง)")
        toggle.performClick()
        assertTrue(activity.hostInput.isShown)
        assertEquals("ซ่อนการตั้งค่าขั้นสูง", toggle.text.toString())
        toggle.performClick()
        assertTrue(!activity.hostInput.isShown)
    }
}
