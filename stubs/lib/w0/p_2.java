package w0;

/** Stand-in for zxing's ResultPointCallback under a shortened name. */
public interface p_2 {
    void a(o_2 point);
}
