package w0;

import java.util.Map;

/** Stand-in for zxing's Reader under a shortened name: decode is a and b, reset is c. */
public interface k_2 {
    m_2 a(k.a0_2 image);

    m_2 b(k.a0_2 image, Map hints);

    void c();
}
