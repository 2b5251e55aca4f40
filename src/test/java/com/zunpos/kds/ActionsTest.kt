package com.zunpos.kds

import com.zunpos.kds.host.Host
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ActionsTest : Fixture() {
    @Test
    fun tappingAnItemAdvancesItOneStep() {
        start()
        click("1× ผัดกะเพราไก่")
        assertEquals("cooking", localStatus(1001))
        Host.pump(1.0)
        assertEquals("cooking", itemStatus(1001))
        click("2× ส้มตำไทย")
        Host.pump(1.0)
        assertEquals("served", itemStatus(1003))
        assertEquals("ย้ายรายการไปแท็บ เสิร์ฟแล้ว", toast())
    }

    @Test
    fun repeatedTapsWithin500msAndTapsOnItemsInFlightAreIgnored() {
        start()
        click("1× ผัดกะเพราไก่")
        activity.inFlightItemIds.clear()
        click("1× ผัดกะเพราไก่")
        assertEquals("cooking", localStatus(1001))
        Thread.sleep(600)
        activity.inFlightItemIds.add(1001L)
        click("1× ผัดกะเพราไก่")
        assertEquals("cooking", localStatus(1001))
        activity.inFlightItemIds.clear()
        click("1× ผัดกะเพราไก่")
        assertEquals("ready", localStatus(1001))
    }

    @Test
    fun tappingAnOrderMovesOnlyTheItemsBehindItsStep() {
        start()
        click("#A13  T2")
        Host.pump(1.0)
        assertEquals("cooking", itemStatus(1004))
        assertEquals("ready", itemStatus(1003))
        click("#A12  T1")
        Host.pump(1.0)
        assertEquals("cooking", itemStatus(1001))
        assertEquals("cooking", itemStatus(1002))
    }

    @Test
    fun longPressOnAnItemRevertsItOrReportsItSoldOut() {
        start()
        longClick("1× ต้มยำกุ้ง")
        click("↩  ย้อนกลับเป็น รอ")
        assertTrue(screen(), screen().contains("กำลังทำ  →  รอ"))
        click("ย้อนกลับ")
        Host.pump(1.0)
        assertEquals("pending", itemStatus(1002))
        longClick("1× ไก่ทอด")
        click("🚫  แจ้งของหมด")
        click("ยืนยันของหมด")
        Host.pump(1.0)
        assertEquals("temp", product(6))
        assertEquals("ไก่ทอด — ปิดขายชั่วคราวแล้ว", toast())
        longClick("1× ข้าวเหนียว")
        assertEquals("รายการนี้ยังไม่มีสถานะให้ย้อน", toast())
    }

    @Test
    fun longPressOnAnOrderRevertsAllItsItems() {
        start()
        longClick("#A12  T1")
        assertTrue(screen(), screen().contains("1 รายการ  →  รอ"))
        click("ย้อนกลับ")
        Host.pump(1.0)
        assertEquals("pending", itemStatus(1002))
        assertEquals("pending", itemStatus(1001))
    }

    @Test
    fun queuedActionsSurviveAFailedPushAndARestart() {
        start()
        backend.stop()
        click("1× ผัดกะเพราไก่")
        Host.pump(1.0)
        assertEquals(1, JSONArray(prefs.getString("queue", "[]")).length())
        restart(1.0)
        backend = Host.startBackend(seed())
        prefs.edit().putString("host", backend.url).commit()
        Host.pump(6.0)
        assertEquals("cooking", itemStatus(1001))
        assertEquals(0, JSONArray(prefs.getString("queue", "[]")).length())
    }
}
