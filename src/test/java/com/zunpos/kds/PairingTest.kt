/*
 * Covers pairing by six-character code, ten-character token, typed link and scanned QR payload,
 * plus the toasts for bad input and for replies that carry no pairing data. open() reveals the
 * advanced host field and types a name padded with spaces. pair() fills host and code, clicks, and
 * pumps for a given time. assertPaired checks the prefs saved on success and the first order on
 * screen.
 */
package com.zunpos.kds

import com.sun.net.httpserver.HttpServer
import com.zunpos.kds.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

class PairingTest : Fixture() {
    private fun open() {
        start(paired = false, seconds = 0.3)
        click("ตั้งค่าร้าน LAN / Self-host (ขั้นสูง)")
        type("ชื่อ", " ครัวร้อน ")
    }

    private fun pair(code: String, host: String, seconds: Double = 3.0) {
        type("ที่อยู่", host)
        type("รหัส", code)
        click("จับคู่")
        Host.pump(seconds)
    }

    private fun assertPaired() {
        assertEquals(backend.url, prefs.getString("host", null))
        // Success stores backend.url as host, a 32-character token, a non-empty uuid, scope "all"
        // with zero stations, and shows order "#A12  T1".
        assertEquals(32, prefs.getString("token", "")!!.length)
        assertTrue(prefs.getString("uuid", "")!!.isNotEmpty())
        assertEquals("all", prefs.getString("scope_mode", null))
        assertEquals(0, prefs.getInt("scope_station_count", -1))
        assertTrue(screen(), screen().contains("#A12  T1"))
    }

    @Test
    fun sixCharacterCodeResolvesThenClaims() {
        open()
        type("ที่อยู่", backend.url)
        // Lowercase letters, a dash and spaces still pair, so the typed code is accepted in this
        // loose form.
        type("รหัส", " abc-1 23")
        val button = Host.viewWithText(activity, "จับคู่")
        button.performClick()
        // The button stays disabled while the request runs and is enabled again once it finishes.
        assertFalse(button.isEnabled)
        Host.pump(3.0)
        assertTrue(button.isEnabled)
        assertPaired()
        assertTrue(backend.get("/stand-in/state").isNotEmpty())
    }

    @Test
    fun tenCharacterTokenNeedsAHost() {
        open()
        // A token with an empty host only shows the toast asking for a 6-digit code or QR. The
        // same token with a host pairs.
        pair("TK5N8R2W6Z", "", 0.5)
        assertEquals("กรุณากรอกรหัสจับคู่ 6 หลัก หรือสแกน QR", toast())
        pair("TK5N8R2W6Z", backend.url)
        assertPaired()
    }

    @Test
    fun typedLinkPairsByCode() {
        start(paired = false, seconds = 0.3)
        // A whole link with a code query pairs from the code field without opening the advanced
        // settings.
        type("รหัส", "${backend.url}/pair?code=abc123")
        click("จับคู่")
        Host.pump(3.0)
        assertPaired()
    }

    @Test
    fun scannedQrPairsByTokenAndCancelledScanDoesNothing() {
        start(paired = false, seconds = 0.3)
        click("สแกน QR")
        // A null scan result, as from a cancelled scan, leaves the pairing screen in place. A
        // kdslink URI carrying host and token then pairs.
        Host.scanResult(activity, null)
        assertTrue(screen().contains("สแกน QR"))
        click("สแกน QR")
        Host.scanResult(activity, "kdslink://pair?host=${backend.url}&token=TK5N8R2W6Z")
        Host.pump(3.0)
        assertPaired()
    }

    @Test
    fun wrongCodeAndUsedTokenShowTheirToasts() {
        open()
        // An unknown code and a used token each get their own toast, and no token is saved.
        pair("ZZZ999", backend.url)
        assertEquals("รหัสไม่ถูกต้อง หมดอายุ หรือเชื่อมต่อเซิร์ฟเวอร์ไม่ได้", toast())
        assertTrue(Host.viewWithText(activity, "จับคู่").isEnabled)
        pair("USED000001", backend.url, 2.0)
        assertEquals("รหัสหมดอายุหรือถูกใช้แล้ว", toast())
        assertEquals(null, prefs.getString("token", null))
    }

    @Test
    fun aHostAnsweringWithAWebPageShowsAToastForCodeAndToken() {
        // Port 0 lets the OS choose a free port. Every path answers 200 with HTML, so neither the
        // code flow nor the token flow finds pairing data.
        val page = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        page.createContext("/") { exchange ->
            val body = "<html><body>Welcome</body></html>".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        page.start()
        try {
            open()
            val host = "http://127.0.0.1:${page.address.port}"
            pair("ABC123", host)
            assertEquals("ข้อมูลร้านไม่สมบูรณ์ กรุณาขอรหัสใหม่", toast())
            // Clearing the shown toasts keeps the second check from passing on the first attempt's
            // toast.
            ShadowToast.reset()
            pair("TK5N8R2W6Z", host)
            assertEquals("ข้อมูลร้านไม่สมบูรณ์ กรุณาขอรหัสใหม่", toast())
            assertTrue(Host.viewWithText(activity, "จับคู่").isEnabled)
            assertEquals(null, prefs.getString("token", null))
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            page.stop(0)
        }
    }
}
