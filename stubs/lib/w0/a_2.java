package w0;

import com.google.zxing.BarcodeFormat;

/** Stand-in for zxing's BarcodeFormat under a shortened name. */
public enum a_2 {
    AZTEC(BarcodeFormat.AZTEC);

    public final BarcodeFormat format;

    a_2(BarcodeFormat format) {
        this.format = format;
    }
}
