package strings;

/** Stand-in for Kotlin's string helpers under a made-up name. */
public final class StringsKt {
    private StringsKt() {
    }

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean isBlank(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String trimEnd(String text, char ch) {
        return kotlin.text.StringsKt.trimEnd(text, new char[]{ch});
    }
}
