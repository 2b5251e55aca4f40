package c1;

import com.google.zxing.common.BitMatrix;

/** Stand-in for zxing's BitMatrix under a shortened name: holds the real matrix. */
public final class b_2 {
    public final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
