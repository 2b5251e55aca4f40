package w0;

import com.google.zxing.Result;

/** Stand-in for zxing's Result under a shortened name: holds the real result; b puts metadata. */
public final class m_2 {
    public final Result result;

    public m_2(String text, byte[] rawBytes, o_2[] points, a_2 format, long timestamp) {
        this.result = new Result(text, rawBytes, points, format.format, timestamp);
    }

    public void b(n_2 type, Object value) {
        result.putMetadata(type.type, value);
    }
}
