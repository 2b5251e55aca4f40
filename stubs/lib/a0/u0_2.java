package a0;

/** Stand-in for kotlin.sequences.Sequence under a shortened name. */
public interface u0_2 extends kotlin.sequences.Sequence<Object> {
}
