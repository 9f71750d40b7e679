/*
 * Shows a short toast whose text comes from a string resource id.
 */
package com.alsavo.baseui.dialog;

import android.content.Context;
import android.widget.Toast;

public class DDToast {
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
