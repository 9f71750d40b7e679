// Stand-in for the shop SDK (com.youzan.sdk), which no registry serves: its pages' WebViewClient.
package com.youzan.sdk.web.plugin;

import android.webkit.WebViewClient;

public class YouzanWebClient extends WebViewClient {
}
