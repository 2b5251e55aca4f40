package kds.ui;

public final class CodeBuffer {
    public final StringBuilder buffer = new StringBuilder();
    public long firstKeyTime;
    public long lastKeyTime;

    public final String parseCode() {
        CharSequence str = "";
        String sb = this.buffer.toString();
        // Cut the text after the last character accepted by the scanner check.
        int length = sb.length() - 1;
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
        n2.e_2 match = n2.f_2.a(ScannerConfig.KEY_PATTERN, obj);
        if (match == null) {
            return null;
        }
        if (match.b == null) {
            match.b = new n2.d_2(match);
        }
        n2.d_2 groups = match.b;
        // Returns null when there is no match; otherwise returns group 1 with a "K" prefix, so the
        // pattern must define that group.
        return "K" + groups.get(1);
    }
}
