/*
 * Supplies the app's one theme colour as an int, as a parsed colour string, or as a drawable for a
 * screen's bar.
 */
package com.alsavo.baseui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class DDThemeColorUtils {
    private static final int THEME_COLOR = 0xFFE4393C;

    public static int getThemeColor() {
        return THEME_COLOR;
    }

    /** The given colour ("#RRGGBB"); null gives the theme colour. */
    public static int getThemeColor(String color) {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so only null
        // falls back to the theme colour.
        return color == null ? THEME_COLOR : Color.parseColor(color);
    }

    /**
     * Each call returns a new ColorDrawable, so no two bars share one drawable.
     */
    public static Drawable getNavbarBg(Context context) {
        return new ColorDrawable(THEME_COLOR);
    }
}
