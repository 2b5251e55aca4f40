/*
 * Keeps typed characters in a buffer and turns them into a key code. parseCode drops trailing
 * characters that fail the scanner's letter-or-digit check, searches what is left with the scanner
 * key pattern, and returns "K" followed by the first capture group, or null when nothing matches.
 */
package kds.ui;

import java.util.List;

import kotlin.text.MatchResult;

public final class CodeBuffer {
    public final StringBuilder buffer = new StringBuilder();
    public long firstKeyTime;
    public long lastKeyTime;

    public final String parseCode() {
        CharSequence str = "";
        String sb = this.buffer.toString();
        // Cut the text after the last character accepted by the scanner check.
        int length = sb.length() - 1;
        // An empty buffer skips the loop, and a buffer with no accepted character ends the loop
        // with str still empty, so both cases match the pattern against empty text.
        if (length >= 0) {
            while (true) {
                int i = length - 1;
                if (ScannerConfig.isLetterOrDigit(sb.charAt(length))) {
                    str = sb.subSequence(0, length + 1);
                    break;
                } else if (i < 0) {
                    break;
                } else {
                    length = i;
                }
            }
        }
        String obj = str.toString();
        MatchResult match = ScannerConfig.KEY_PATTERN.find(obj, 0);
        if (match == null) {
            return null;
        }
        List<String> groups = match.getGroupValues();
        return "K" + groups.get(1);
    }
}
