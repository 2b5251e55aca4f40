package c1;

import com.google.zxing.common.DecoderResult;

import java.util.List;

/** Stand-in for zxing's DecoderResult under a shortened name: raw bytes a, text b, byte segments c, EC level d. */
public final class e_2 {
    public final byte[] a;
    public final String b;
    public final List c;
    public final String d;

    public e_2(DecoderResult result) {
        this.a = result.getRawBytes();
        this.b = result.getText();
        this.c = result.getByteSegments();
        this.d = result.getECLevel();
    }
}
