package n2;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's trimEnd and contains string helpers under a shortened name. */
public final class k_2 {
    private k_2() {
    }

    public static String o1(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    public static boolean k1(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
