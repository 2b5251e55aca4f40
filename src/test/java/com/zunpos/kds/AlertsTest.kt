package com.zunpos.kds

import com.zunpos.kds.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AlertsTest : Fixture() {
    private fun voidsInStandIn() = state().getJSONArray("voids").getJSONObject(0).optBoolean("acknowledged")

    @Test
    fun tappingAVoidAlertAcknowledgesIt() {
        start()
        click("⚠ ยกเลิก ไข่เจียว")
        Host.pump(1.0)
        assertTrue(voidsInStandIn())
        assertFalse(screen().contains("ไข่เจียว"))
        Host.pump(3.0)
        assertFalse(screen().contains("ไข่เจียว"))
    }

    @Test
    fun aFailedVoidAcknowledgementKeepsTheAlert() {
        start()
        backend.stop()
        click("⚠ ยกเลิก ไข่เจียว")
        Host.pump(1.0)
        assertEquals("ส่งไม่สำเร็จ ลองใหม่อีกครั้ง", toast())
        assertTrue(screen().contains("(แตะเพื่อรับทราบ)"))
        assertTrue(activity.inFlightActionIds.isEmpty())
    }

    @Test
    fun staffCallsAreListedAndAcknowledged() {
        start()
        click("🔔 2")
        assertTrue(screen(), screen().contains("โต๊ะ T3 · 2 นาที"))
        click("โต๊ะ T3")
        click("รับทราบ")
        Host.pump(1.5)
        val calls = state().getJSONArray("staff_calls")
        assertTrue((0 until calls.length()).map { calls.getJSONObject(it) }.first { it.getInt("id") == 1 }.optBoolean("acknowledged"))
        assertTrue(screen(), screen().contains("🔔 1"))
    }

    @Test
    fun noStaffCallsShowsTheToast() {
        start(seed { put("staff_calls", org.json.JSONArray()) })
        click("🔔 0")
        assertEquals("ไม่มีโต๊ะเรียกพนักงาน", toast())
    }
}
