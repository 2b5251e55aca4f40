package scan;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for zxing-android-embedded's ScanOptions with public fields: they are applied when the scan intent is made. */
public final class ScanOptions extends com.journeyapps.barcodescanner.ScanOptions {
    public final Map<String, Object> extras = new LinkedHashMap<>();
    public List<String> barcodeFormats;

    @Override
    public Intent createScanIntent(Context context) {
        if (barcodeFormats != null) {
            setDesiredBarcodeFormats(barcodeFormats);
        }
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            addExtra(entry.getKey(), entry.getValue());
        }
        return super.createScanIntent(context);
    }
}
