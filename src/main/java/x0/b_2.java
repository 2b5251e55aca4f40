/*
 * Reads an Aztec code from an image by detecting the symbol, decoding it, and building an m_2
 * result tagged AZTEC with the text, raw bytes and points. Detection is first tried with false,
 * and with true only if the first pass fails; if both fail, an error from the first pass is
 * rethrown. Optional hints can supply a point callback that receives each found point. Byte
 * segments and the error-correction level are attached when present.
 */
package x0;

import c1.e_2;

import java.util.List;
import java.util.Map;

import k.a0_2;

import w0.d_2;
import w0.i_2;
import w0.k_2;
import w0.m_2;
import w0.n_2;
import w0.o_2;
import w0.p_2;

public final class b_2 implements k_2 {
    @Override // w0.k_2
    public final m_2 a(a0_2 image) {
        // Delegates with no hints, so no point callback is notified.
        return b(image, null);
    }

    @Override // w0.k_2
    public final m_2 b(a0_2 image, Map hints) {
        try {
            // The one detector built from image.g() serves both passes.
            z0.a_2 detector = new z0.a_2(image.g());
            e_2 decoded = null;
            o_2[] points = null;
            w0.e_2 formatError;
            i_2 notFound;
            try {
                // The detector and decoder throw these checked exceptions without declaring them.
                if (false) {
                    throw (i_2) null;
                }
                if (false) {
                    throw (w0.e_2) null;
                }
                a_2 detection = detector.a(false);
                points = (o_2[]) detection.c;
                decoded = new y0.a_2().a(detection);
                formatError = null;
                notFound = null;
            } catch (i_2 e) {
                notFound = e;
                formatError = null;
            } catch (w0.e_2 e) {
                formatError = e;
                notFound = null;
            }
            // Second attempt with the flag set; on failure the first attempt's error wins.
            if (decoded == null) {
                try {
                    if (false) {
                        throw (i_2) null;
                    }
                    if (false) {
                        throw (w0.e_2) null;
                    }
                    a_2 detection = detector.a(true);
                    points = (o_2[]) detection.c;
                    decoded = new y0.a_2().a(detection);
                } catch (i_2 | w0.e_2 e) {
                    if (notFound != null) {
                        throw notFound;
                    }
                    if (formatError != null) {
                        throw formatError;
                    }
                    // Reached only if the first pass threw nothing but still produced no decoded
                    // result.
                    throw e;
                }
            }
            if (hints != null) {
                p_2 pointCallback = (p_2) hints.get(d_2.NEED_RESULT_POINT_CALLBACK);
                if (pointCallback != null) {
                    // points come from whichever pass succeeded, and each point goes to the
                    // callback in array order.
                    for (o_2 point : points) {
                        pointCallback.a(point);
                    }
                }
            }
            // Text and raw bytes come from the decoder output, and the format is fixed to AZTEC.
            String text = decoded.b;
            byte[] rawBytes = decoded.a;
            w0.a_2 format = w0.a_2.AZTEC;
            System.currentTimeMillis();
            m_2 result = new m_2(text, rawBytes, points, format, 0);
            List byteSegments = decoded.c;
            if (byteSegments != null) {
                result.b(n_2.BYTE_SEGMENTS, byteSegments);
            }
            String errorCorrectionLevel = decoded.d;
            if (errorCorrectionLevel != null) {
                result.b(n_2.ERROR_CORRECTION_LEVEL, errorCorrectionLevel);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // w0.k_2
    public final void c() {
    }

    // Rethrows any throwable without wrapping it, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
