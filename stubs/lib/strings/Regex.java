package strings;

/** Stand-in for kotlin.text.Regex under a made-up name: holds the real Regex. */
public final class Regex {
    public final kotlin.text.Regex regex;

    public Regex(String pattern) {
        this.regex = new kotlin.text.Regex(pattern);
    }
}
