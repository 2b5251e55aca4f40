package m2;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Stand-in for Kotlin's SequencesKt.flatMap under a shortened name. */
public final class h_2 {
    private h_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Sequence d1(Sequence sequence, Function1 transform) {
        return SequencesKt.flatMap(sequence, transform);
    }
}
