package n2;

import kotlin.text.MatchResult;

/** Stand-in for a regex match result under a shortened name; b holds its group values once read. */
public final class e_2 {
    public final MatchResult match;
    public d_2 b;

    public e_2(MatchResult match) {
        this.match = match;
    }
}
