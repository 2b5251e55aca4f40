/*
 * Constant tables for scanner input: a set of three retry codes, two regexes for codes ending in
 * "K" and digits, broadcast actions mapped to the extras that may hold the scanned text, a
 * separate list of extra names, and an ASCII letter-or-digit test.
 */
package kds.ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

import runtime.CoroutineKt;

public abstract class ScannerConfig {

    public static final Set RETRY_CODES = CoroutineKt.setOf(new Integer[]{408, 425, 429});

    /**
     * Matches "K" or "k" followed by 1 to 12 digits at the end of the text, with the digits in
     * group 1; for example, "AB k42" yields "42".
     */
    public static final Regex KEY_PATTERN = new Regex("[Kk](\\d{1,12})$");

    /**
     * Matches "K" or "k" directly followed by a digit anywhere in the text.
     */
    public static final Regex KEY_PREFIX_PATTERN = new Regex("[Kk]\\d");

    // Scanner broadcast action -> intent extras that may carry the scanned code
    public static final LinkedHashMap ACTION_KEYS;

    public static final List DATA_KEYS;

    static {
        Pair[] pairs = new Pair[5];
        List list = CoroutineKt.singletonList("data");
        pairs[0] = new Pair("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED", list);
        List list1 = CoroutineKt.singletonList("decode_data_str");
        pairs[1] = new Pair("com.imin.scanner.api.RESULT_ACTION", list1);
        List list2 = CoroutineKt.singletonList("barcode_string");
        pairs[2] = new Pair("android.intent.ACTION_DECODE_DATA", list2);
        List list3 = CoroutineKt.listOf(new String[]{"barcode", "barocode"});
        // This action lists two extra names, so both are candidates for that broadcast.
        pairs[3] = new Pair("scan.rcv.message", list3);
        List list4 = CoroutineKt.singletonList("SCAN_BARCODE1");
        pairs[4] = new Pair("nlscan.action.SCANNER_RESULT", list4);
        // LinkedHashMap keeps the five actions in the order listed when the map is iterated.
        LinkedHashMap map = new LinkedHashMap<>(CoroutineKt.mapCapacity(5));
        MapsKt.putAll(map, pairs);
        ACTION_KEYS = map;
        // Four extra names kept apart from the per-action table.
        DATA_KEYS = CoroutineKt.listOf(new String[]{"source_byte", "decode_data", "barcode", "barocode"});
    }

    // ASCII letters and digits only
    public static final boolean isLetterOrDigit(char c) {
        // The upper bounds are the characters just after 'Z', 'z' and '9', so each range is
        // half-open; letters outside ASCII return false.
        return 'A' <= c && c < '[' || 'a' <= c && c < '{' || '0' <= c && c < ':';
    }
}
