package w0;

import com.google.zxing.ResultPoint;

/** Stand-in for zxing's ResultPoint under a shortened name. */
public final class o_2 extends ResultPoint {
    public o_2(float x, float y) {
        super(x, y);
    }
}
