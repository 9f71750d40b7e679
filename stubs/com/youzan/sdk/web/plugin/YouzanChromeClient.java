// Stand-in for the shop SDK (com.youzan.sdk), which no registry serves: its pages' WebChromeClient.
package com.youzan.sdk.web.plugin;

import android.webkit.WebChromeClient;

public class YouzanChromeClient extends WebChromeClient {
}
