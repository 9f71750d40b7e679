package com.alsavo.baseui.utils;

public class DDUserAgentUtils {
    /** The WebView's user agent with key appended. */
    public static String getAppUserAgentString(String userAgent, String key) {
        return userAgent + " " + key;
    }
}
