package com.alsavo.dduri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's screen for an alsavo:// URI.
 */
public class DDUriController {
    /** The extra that carries openUri's third argument. */
    public static final String PARAM = "param";

    public static void openUri(Context context, Uri uri) {
        openUri(context, uri, null);
    }

    public static void openUri(Context context, Uri uri, String param) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).putExtra(PARAM, param));
    }
}
