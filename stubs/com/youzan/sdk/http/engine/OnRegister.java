// Stand-in for the shop SDK (com.youzan.sdk), which no registry serves: the answer to a user's
// registration.
package com.youzan.sdk.http.engine;

public interface OnRegister {
    void onFailed(QueryError queryError);

    void onSuccess();
}
