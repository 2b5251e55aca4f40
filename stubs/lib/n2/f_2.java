package n2;

import kotlin.text.MatchResult;

/** Stand-in for Regex.find under a shortened name. */
public final class f_2 {
    private f_2() {
    }

    public static e_2 a(strings.Regex regex, String input) {
        MatchResult match = regex.regex.find(input, 0);
        return match == null ? null : new e_2(match);
    }
}
