package w0;

import com.google.zxing.ResultMetadataType;

/** Stand-in for zxing's ResultMetadataType under a shortened name. */
public enum n_2 {
    BYTE_SEGMENTS(ResultMetadataType.BYTE_SEGMENTS),
    ERROR_CORRECTION_LEVEL(ResultMetadataType.ERROR_CORRECTION_LEVEL);

    public final ResultMetadataType type;

    n_2(ResultMetadataType type) {
        this.type = type;
    }
}
