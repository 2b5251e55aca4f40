package y0;

import com.google.zxing.FormatException;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;

/** Stand-in for zxing's Aztec Decoder under a shortened name; a format error is thrown as w0.e_2, undeclared. */
public final class a_2 {
    public c1.e_2 a(x0.a_2 detection) {
        try {
            AztecDetectorResult result = new AztecDetectorResult(detection.g().matrix, (ResultPoint[]) detection.c, detection.d, detection.e, detection.f);
            return new c1.e_2(new Decoder().decode(result));
        } catch (FormatException e) {
            throw sneakyThrow(new w0.e_2(e));
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
