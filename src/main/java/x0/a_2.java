/*
 * Holds a detection result: the matrix and points go to the base class, along with a flag and two
 * integers.
 */
package x0;

import k.a0_2;

import w0.o_2;

public final class a_2 extends a0_2 {
    public final boolean d;
    public final int e;
    public final int f;

    public a_2(c1.b_2 matrix, o_2[] points, boolean flag, int first, int second) {
        super(matrix, 7, points);
        this.d = flag;
        this.e = first;
        this.f = second;
    }
}
