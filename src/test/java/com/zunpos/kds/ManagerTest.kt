/*
 * Drives the sold-out manager and the settings dialog through Fixture's click, type and screen
 * helpers, then checks the visible Thai text, the product state the backend holds and the
 * activity's sync fields. Each action is followed by Host.pump before any check that needs the
 * backend's reply on screen.
 */
package com.zunpos.kds

import com.zunpos.kds.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ManagerTest : Fixture() {
    @Test
    fun soldOutManagerSearchesAndSwitchesProducts() {
        start()
        click("🚫 ของหมด")
        Host.pump(1.0)
        // The manager opens with a count of one temporarily closed item and also offers permanent
        // closure.
        assertTrue(screen(), screen().contains("ปิดชั่วคราวอยู่ 1 รายการ · แตะปุ่มเพื่อสลับ") && screen().contains("ปิดขายถาวร"))
        type("ค้นหา", "ต้มยำ")
        Host.pump(1.0)
        // Searching "ต้มยำ" filters the list, so an unrelated product such as "ลาบหมู" disappears.
        assertFalse(screen().contains("ลาบหมู"))
        click("แจ้งหมด")
        Host.pump(1.5)
        // Reporting sold out moves product 2 from "open" to "temp". Its row then offers "เปิดขาย",
        // which puts it back to "open".
        assertEquals("temp", product(2))
        assertTrue(screen(), screen().contains("เปิดขาย"))
        click("เปิดขาย")
        Host.pump(1.5)
        assertEquals("open", product(2))
    }

    @Test
    fun soldOutManagerIsOffWhenTheStoreTurnedItOff() {
        // seed edits the backend's settings JSON before start. With sold_out_report false, the
        // button only shows a toast and opens no manager.
        start(seed { getJSONObject("settings").put("sold_out_report", false) })
        click("🚫 ของหมด")
        assertEquals("ร้านปิดฟีเจอร์แจ้งของหมดไว้", toast())
    }

    @Test
    fun aFailedAvailabilityChangeShowsWhyAndReenablesTheButton() {
        start()
        click("🚫 ของหมด")
        Host.pump(1.0)
        // Stopping the backend after the manager has loaded makes the next change fail at
        // connection level. The button is taken before the click so that the test can check it is
        // enabled again afterwards.
        backend.stop()
        val button = Host.viewWithText(activity, "แจ้งหมด")
        click("แจ้งหมด")
        Host.pump(1.0)
        assertEquals("ส่งไม่สำเร็จ (เชื่อมต่อเซิร์ฟเวอร์ไม่ได้)", toast())
        assertTrue(button.isEnabled)
    }

    @Test
    fun settingsShowTheHostAndChangingStoreClearsTheSession() {
        start()
        // A recorded error written straight into prefs must appear in settings after the
        // "ข้อผิดพลาดล่าสุด:" label.
        prefs.edit().putString("last_recoverable_error", "sync: IOException down").commit()
        click("⚙")
        val shown = screen()
        assertTrue(shown, shown.contains(backend.url) && shown.contains("เวอร์ชัน 1.4.13") && shown.contains("ข้อผิดพลาดล่าสุด: sync: IOException down"))
        // No "ใช้จริง" line appears here. The last test covers the case where it is shown.
        assertFalse(shown.contains("ใช้จริง"))
        click("เปลี่ยนร้าน/เครื่อง")
        click("ลงทะเบียนใหม่")
        // Registering again removes both token and cache from prefs and returns to the QR screen.
        // Pumping 3 s afterwards shows that no sync refills ordersById.
        assertNull(prefs.getString("token", null))
        assertNull(prefs.getString("cache", null))
        assertTrue(screen(), screen().contains("สแกน QR"))
        Host.pump(3.0)
        assertTrue(activity.ordersById.isEmpty())
    }

    @Test
    fun resyncFromSettingsAndFromTheHeaderFetchesAFullSnapshot() {
        start()
        val first = activity.lastSnapshotAt
        click("⚙")
        click("ซิงก์ใหม่")
        // The settings resync clears syncCursor at once, while the header button zeroes
        // lastSnapshotAt. Each is followed, within 6 s of pumping, by a snapshot with a later
        // lastSnapshotAt.
        assertNull(activity.syncCursor)
        Host.pump(6.0)
        val second = activity.lastSnapshotAt
        assertTrue(second > first)
        click("⟳ ซิงก์")
        assertEquals(0L, activity.lastSnapshotAt)
        Host.pump(6.0)
        assertTrue(activity.lastSnapshotAt > second)
    }

    @Test
    fun theEffectiveAddressIsShownWhenItDiffersFromTheSavedHost() {
        start(paired = false, seconds = 0.3)
        click("ตั้งค่าร้าน LAN / Self-host (ขั้นสูง)")
        type("ที่อยู่", backend.url.replace("127.0.0.1", "localhost"))
        type("รหัส", "ABC123")
        click("จับคู่")
        Host.pump(3.0)
        click("⚙")
        assertTrue(screen(), screen().contains("ใช้จริง: " + backend.url.replace("127.0.0.1", "localhost")))
    }
}
