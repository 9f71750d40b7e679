/*
 * Writes info-level messages to the platform log, always under the tag DDLog.
 */
package com.alsavo.base.log;

import android.util.Log;

public class DDLog {
    private static final String TAG = "DDLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
