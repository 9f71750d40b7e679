// Stand-in for the shop SDK's sign-in service (com.youzan.sdk), which no registry serves. It reaches
// no server: it checks the user and answers on the main thread.
package com.youzan.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;

public class YouzanSDK {
    public static void asyncRegisterUser(YouzanUser user) {
        asyncRegisterUser(user, null);
    }

    /** Answers later on the main thread: a failure for a null user or one without a user id. */
    public static void asyncRegisterUser(final YouzanUser user, final OnRegister onRegister) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onRegister == null) {
                    return;
                }
                if (user != null && !TextUtils.isEmpty(user.userId)) {
                    onRegister.onSuccess();
                } else {
                    onRegister.onFailed(new QueryError());
                }
            }
        });
    }

    public static void userLogout(Context context) {
    }
}
