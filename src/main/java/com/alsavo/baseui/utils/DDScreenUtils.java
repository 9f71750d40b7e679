package com.alsavo.baseui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DDScreenUtils {
    /** A size on a 320-wide design, in pixels of this screen's width. */
    public static int to320(int size) {
        return Math.round(size * metrics().widthPixels / 320f);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * metrics().density);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
