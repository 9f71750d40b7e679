// Stand-in for the shop SDK's WebView bridge (com.youzan.sdk), which no registry serves: it puts
// the given clients on the WebView.
package com.youzan.sdk;

import android.app.Activity;
import android.webkit.WebView;

import com.youzan.sdk.web.plugin.YouzanChromeClient;
import com.youzan.sdk.web.plugin.YouzanWebClient;

public class YouzanBridge {
    private final WebView webView;
    private YouzanWebClient webClient;
    private YouzanChromeClient chromeClient;

    private YouzanBridge(WebView webView) {
        this.webView = webView;
    }

    public static YouzanBridge build(Activity activity, WebView webView) {
        return new YouzanBridge(webView);
    }

    public YouzanBridge setWebClient(YouzanWebClient webClient) {
        this.webClient = webClient;
        return this;
    }

    public YouzanBridge setChromeClient(YouzanChromeClient chromeClient) {
        this.chromeClient = chromeClient;
        return this;
    }

    public void create() {
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
    }
}
