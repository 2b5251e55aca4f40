package com.zunpos.kds

import androidx.core.util.Consumer
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import app.timing.AsyncMainHandler
import com.google.zxing.BarcodeFormat
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private fun image(matrix: BitMatrix) = k.a0_2(c1.b_2(matrix), 0, null)

    @Test
    fun aztecReaderDecodesWhatZxingEncodedAndReportsItsPoints() {
        val points = mutableListOf<w0.o_2>()
        val hints = mapOf(w0.d_2.NEED_RESULT_POINT_CALLBACK to w0.p_2 { points.add(it) })
        val result = x0.b_2().b(image(AztecWriter().encode("KDS ticket K1002", BarcodeFormat.AZTEC, 200, 200)), hints).result
        assertEquals("KDS ticket K1002", result.text)
        assertEquals(BarcodeFormat.AZTEC, result.barcodeFormat)
        assertEquals(result.resultPoints.size, points.size)
        assertTrue(points.isNotEmpty())
    }

    @Test(expected = w0.i_2::class)
    fun aztecReaderThrowsNotFoundOnABlankImage() {
        x0.b_2().a(image(BitMatrix(120, 120)))
    }

    @Test
    fun runnableDeliversACallablesResultThroughTheHandler() {
        val handler = Handler(Looper.getMainLooper())
        val received = mutableListOf<Any?>()
        x.a_2(handler, Callable { "done" }, Consumer<Any?> { received.add(it) }, 2).run()
        x.a_2(handler, Callable<String> { error("failed") }, Consumer<Any?> { received.add(it) }, 2).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("done", null), received)
        var font: Typeface? = null
        val callback = object : d.j_2() {
            override fun onFontRetrieved(typeface: Typeface) { font = typeface }
            override fun onFontRetrievalFailed(reason: Int) = Unit
        }
        x.a_2(null, g.n0_2(callback), Typeface.MONOSPACE, 0).run()
        assertEquals(Typeface.MONOSPACE, font)
    }

    @Test
    fun createHandlerGivesAWorkingAsyncHandler() {
        val handler = AsyncMainHandler.createHandler(Looper.getMainLooper())
        var ran = false
        handler.post { ran = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
        assertTrue(handler.looper == Looper.getMainLooper())
    }
}
