package w0;

/** Stand-in for zxing's DecodeHintType under a shortened name. */
public enum d_2 {
    NEED_RESULT_POINT_CALLBACK
}
