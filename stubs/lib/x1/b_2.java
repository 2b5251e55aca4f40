package x1;

/** Stand-in for kotlin.Pair under a shortened name (first in c, second in d). */
public final class b_2<A, B> {
    public final A c;
    public final B d;

    public b_2(A first, B second) {
        this.c = first;
        this.d = second;
    }
}
