/*
 * Exercises the update flow against the backend's release entry: prompt, download, checksum check
 * and install intent. quietSeed empties the orders and lets a test edit the release JSON before
 * start.
 */
package com.zunpos.kds

import android.content.Intent
import android.os.Looper
import com.zunpos.kds.host.Host
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class UpdateTest : Fixture() {
    private fun quietSeed(release: org.json.JSONObject.() -> Unit = {}) = seed {
        put("orders", JSONArray())
        getJSONObject("release").release()
    }

    @Test
    fun aNewerReleaseIsOfferedDownloadedVerifiedAndInstalled() {
        start(quietSeed())
        assertTrue(screen(), screen().contains("มีอัปเดต KDS 1.5.0") && screen().contains("แก้ไขการซิงก์และเพิ่มความเร็ว"))
        click("อัปเดต")
        // Once the download completes, "ติดตั้ง" starts ACTION_VIEW on a fileprovider content URI
        // for updates/kds-41.apk. The intent carries the APK mime type plus the new-task and
        // read-grant flags.
        Host.completeDownload(activity)
        click("ติดตั้ง")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://com.zunpos.kds.fileprovider/updates/kds-41.apk", intent.data.toString())
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags)
        val apk = activity.contentResolver.openInputStream(intent.data!!)!!.use { it.readBytes() }
        // The file read back through the content resolver must equal the release APK byte for
        // byte.
        assertEquals(File("stubs/backend/release/kds-1.5.0.apk").readBytes().toList(), apk.toList())
    }

    @Test
    fun noNewerReleaseNoPrompt() {
        // With version_code 40, no prompt appears within 4 s and updatePrompted stays false.
        start(quietSeed { put("version_code", 40) }, seconds = 4.0)
        assertFalse(activity.updatePrompted)
        assertFalse(screen().contains("มีอัปเดต"))
    }

    @Test
    fun aChecksumMismatchDeletesTheFile() {
        // With the release sha256 replaced, verification fails: a toast is shown, kds-41.apk is
        // removed and no install activity starts.
        start(quietSeed { put("sha256", "0".repeat(64)) })
        click("อัปเดต")
        Host.completeDownload(activity)
        assertEquals("ไฟล์อัปเดตไม่ถูกต้อง กรุณาลองใหม่", toast())
        assertFalse(File(activity.getExternalFilesDir(null), "kds-41.apk").exists())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun laterKeepsThePromptAwayUntilTheCooldownEnds() {
        start(quietSeed())
        // "ภายหลัง" hides the prompt while updatePrompted stays true.
        click("ภายหลัง")
        Host.pump(5.0)
        assertFalse(screen().contains("มีอัปเดต"))
        assertTrue(activity.updatePrompted)
        // After the main looper moves 5 minutes ahead and 6 s of pumping, the prompt is shown
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        Host.pump(6.0)
        assertTrue(screen(), screen().contains("มีอัปเดต KDS 1.5.0"))
    }
}
