package com.alsavo.base.utils;

import android.webkit.URLUtil;

public class DDUtil {
    /** True for http and https URLs. */
    public static boolean isHttpUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }
}
