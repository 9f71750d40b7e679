package com.alsavo.commons.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alsavo.dduri.DDUriController;

/**
 * Opens the app's sign-in and shopping cart screens.
 */
public class DDController {
    public static final String MEMBER_ID = "member_id";

    public static void goToLogin(Activity activity) {
        DDUriController.openUri(activity, Uri.parse("alsavo://login"));
    }

    /**
     * The caller's intent is changed in place: its action, data and member id are overwritten, and
     * extras already on it travel along.
     */
    public static void goToShoppingCartModule(Context context, Intent intent, String memberId) {
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alsavo://shoppingcart"));
        intent.putExtra(MEMBER_ID, memberId);
        context.startActivity(intent);
    }
}
