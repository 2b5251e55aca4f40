package m0;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for CreationExtras under a shortened name: its entries are in a. */
public class b_2 {
    public final Map a = new LinkedHashMap<>();
}
