package i2;

import kotlin.random.Random;

/** Stand-in for kotlin.random.Random.Default under a shortened name: b gives the poll jitter in milliseconds. */
public final class e_2 {
    public static final e_2 d = new e_2();

    private e_2() {
    }

    public long b() {
        return Random.Default.nextLong(0, 250);
    }
}
