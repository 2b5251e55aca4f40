/*
 * Shared color constants for the display's theme, each built with Color.rgb, so every value is
 * fully opaque.
 */
package kds.ui;

import android.graphics.Color;

public abstract class KdsColors {
    /**
     * Color.rgb packs alpha 0xFF ahead of the three channels; for example ACCENT (249, 94, 13)
     * becomes 0xFFF95E0D.
     */
    public static final int BACKGROUND = Color.rgb(10, 14, 22);
    public static final int SURFACE = Color.rgb(21, 27, 38);
    public static final int CARD = Color.rgb(27, 34, 47);
    public static final int BORDER = Color.rgb(48, 57, 73);
    public static final int TEXT_PRIMARY = Color.rgb(245, 247, 250);
    public static final int TEXT_SECONDARY = Color.rgb(156, 163, 175);
    public static final int ACCENT = Color.rgb(249, 94, 13);
    public static final int WARNING = Color.rgb(245, 180, 0);
    public static final int SUCCESS = Color.rgb(45, 164, 76);
    public static final int DANGER = Color.rgb(220, 55, 55);
}
