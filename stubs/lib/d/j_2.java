package d;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Stand-in for a ResourcesCompat font callback under a shortened name: c delivers the typeface. */
public abstract class j_2 extends ResourcesCompat.FontCallback {
    public final void c(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
