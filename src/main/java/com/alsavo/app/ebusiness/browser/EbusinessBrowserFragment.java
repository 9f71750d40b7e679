/*
 * Shows a shop's H5 pages in a WebView inside a module fragment and ties them to the app's member
 * login through YouzanSDK. getContentView sets padding, styles the login overlay and retry layer,
 * and installs WebView clients. These clients send logged-out cart and cache requests to login and
 * route product, cart, user-center and search links to native screens via filterYouzanUrl. It then
 * loads dataUrl unless the page needs a login. loadUrl registers the logged-in member with the SDK
 * before loading, and onResume rechecks the overlay while resetUser re-registers or logs out when
 * the member changes.
 */
package com.alsavo.app.ebusiness.browser;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;

import com.alsavo.app.ebusiness.constants.DDConstants;
import com.alsavo.base.log.DDLog;
import com.alsavo.base.utils.DDUtil;
import com.alsavo.baseui.base.DDBaseMainActivity;
import com.alsavo.baseui.base.DDBaseModuleFragment;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.DDThemeColorUtils;
import com.alsavo.baseui.utils.DDUserAgentUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDCoverLayer;
import com.alsavo.baseui.widget.DDFitSystemView;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.v2.bean.DDMemberBean;
import com.alsavo.dduri.DDUriController;
import com.alsavo.ebusiness.R;
import com.youzan.sdk.YouzanBridge;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;
import com.youzan.sdk.web.plugin.YouzanChromeClient;
import com.youzan.sdk.web.plugin.YouzanWebClient;

public class EbusinessBrowserFragment extends DDBaseModuleFragment{

    private static final String YOUZAN_DETAIL_URI = "alsavo://youzan_product_detail/module?alias=%s";
    /**
     * For URLs with this prefix the alias is the last path segment, so .../v2/goods/abc yields
     * "abc".
     */
    private static final String YOUZAN_DETAIL_URL_1 = "https://h5.koudaitong.com/v2/goods/";
    /**
     * For URLs with this prefix the alias comes from the DDConstants.ALIAS query parameter instead
     * of the path.
     */
    private static final String YOUZAN_DETAIL_URL_2 = "https://h5.koudaitong.com/v2/showcase/goods";
    private static final String YOUZAN_DETAIL_URL_3 = "https://h5.koudaitong.com/v2/seckill/";
    /**
     * Matched by prefix; its DDConstants.QUES query parameter is handed to the native custom
     * search screen.
     */
    private static final String YOUZAN_SEARCH_URL = "https://h5.koudaitong.com/v2/search";

    /**
     * A URL starting with any of these opens the native shopping cart module for the current
     * member instead of loading in the page.
     */
    private static final String[] YOUZAN_CART_URLS = {
        "https://h5.koudaitong.com/v2/cart", 
        "https://wap.koudaitong.com/v2/cart", 
        "https://h5.koudaitong.com/v2/trade/cart"
    };
    private static final String[] YOUZAN_HOME_URLS = {
            "https://h5.koudaitong.com/v2/showcase/homepage", 
            "https://h5.koudaitong.com/v2/home/"
    };
    private static final String[] YOUZAN_USERCENTER_URLS = {
            "https://h5.koudaitong.com/v2/showcase/usercenter"
    };
    /**
     * Checked first in shouldOverrideUrlLoading, so these http URLs go to the SDK client before
     * any native routing or new-activity handling.
     */
    private static final String[] YOUZAN_LOADINTHIS_URLS = {
        "https://h5.koudaitong.com/v2/common/error/closed"
    };

    /**
     * Prefixes that may be shown without a member login; both checkRequiredLogin and
     * checkRequireLoginState return false for any http URL starting with one of them.
     */
    private static final String[] YOUZAN_NOT_REQUIRED_LOGIN_URLS = {
            "https://h5.koudaitong.com/v2/common/error/closed",
            "https://h5.koudaitong.com/v2/allgoods",
            "https://h5.koudaitong.com/v2/showcase/homepage",
            "https://h5.koudaitong.com/v2/tag/"
    };
    
    /**
     * Passed with the WebView's default agent to DDUserAgentUtils to build the agent string set in
     * getContentView.
     */
    private static final String UA = "kdtunion_YOUR_UA_KEY";
    
    @InjectByName
    private DDFitSystemView webview_layout;
    @InjectByName
    protected WebView webview;
    @InjectByName
    private DDCoverLayer coverlayer_layout;
    @InjectByName
    private View view_require_login;
    @InjectByName
    private Button btn_login;
    /**
     * Page to show: the "data_url" argument, else module.ui; the retry tap reloads it and
     * resetUser loads it after a deferred login.
     */
    protected String dataUrl;
    /**
     * Set by onReceivedError and cleared only by the retry tap; while true, onPageFinished leaves
     * the WebView hidden and progress 100 shows the failure layer.
     */
    private boolean isLoadError;

    View root_view;
    /**
     * Marks that a load was started; resetUser loads dataUrl after a login only while this is
     * false, and clears it on logout so the next login reloads.
     */
    boolean isWebViewLoaded = false;
    /**
     * Builds the view, wires the clients and starts the first load; the clients and retry listener
     * all read dataUrl, isLoadError and coverlayer_layout set up here.
     */
    @Override
    protected View getContentView(LayoutInflater inflater) {
        root_view = inflater.inflate(R.layout.dd_eb_webview_layout, null);
        Injection.init(this, root_view);
        // Top padding starts at the action bar height, or father_fixed_viewHeight without a bar; a
        // top module replaces it with its listPaddingTop, other modules add it, so a bar of 48
        // plus a padding converting to 10 gives 58.
        int top = isNotHaveActionbar ? father_fixed_viewHeight : actionBar.getBarHeight();
        if (module != null && module.isTop) {
            top = DDScreenUtils.to320(module.listPaddingTop);
        }else if(module != null){
            top = top + DDScreenUtils.to320(module.listPaddingTop);
        }
        // 底部间距通用
        int bottom = 0;
        // Bottom padding applies only to a module shown under an action bar and not opened by
        // module protocol; otherwise it stays 0.
        if (!isNotHaveActionbar && !isByModuleProtocolOpen && module != null) {
            bottom = DDScreenUtils.to320(module.uiPaddingBottom);
        }
        root_view.setPadding(0, top, 0, bottom);
        coverlayer_layout.setProgressColor(DDThemeColorUtils.getThemeColor());
        // Retry clears the error flag and hides the WebView so only a successful onPageFinished
        // makes it visible again.
        coverlayer_layout.setFailureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoadError = false;
                webview.setVisibility(View.GONE);
                webview.loadUrl(dataUrl);
            }
        });
        //需要屏蔽点击事件
        view_require_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            }
        });
        //登录按钮使用主题色
        Drawable drawable = mContext.getResources()
                .getDrawable(R.drawable.dd_eb_shape_login_button);
        // mutate() gives this button its own drawable state, so recoloring it does not change
        // other users of the same drawable resource.
        GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
        gradientDrawable.setColor(DDThemeColorUtils.getThemeColor(null));
        gradientDrawable.setCornerRadius(DDScreenUtils.dpToPx(3));
        btn_login.setBackground(gradientDrawable);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        webview.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        
        //设置UA
        webview.getSettings().setUserAgentString(
                DDUserAgentUtils.getAppUserAgentString(webview.getSettings().getUserAgentString(), UA)
                );
        
        // The bridge's clients intercept only cart and cache requests, not the user-center URL.
        // The clients set below replace them and extend the SDK's clients, so the SDK's own
        // handling still runs through their super calls.
        initBridge();

        // Logged-out requests for the cart jsonp, cache json or user-center page open the login
        // screen and get an empty response instead of data; everything else goes to the SDK
        // client. The WebResourceRequest overload serves Lollipop and later, the String one older
        // systems.
        webview.setWebViewClient(new YouzanWebClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                if (!DDMemberManager.isLogin() && !TextUtils.isEmpty(url) && (
                        url.contains("https://h5.koudaitong.com/v2/trade/cart/goods.jsonp")
                                || url.contains("https://h5.koudaitong.com/v2/trade/common/cache.json")
                                || url.contains("https://h5.koudaitong.com/v2/showcase/usercenter"))) {
                    DDController.goToLogin(mActivity);
                    return new WebResourceResponse("", "", null);
                } else {
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                if (!DDMemberManager.isLogin() && !TextUtils.isEmpty(url) && (
                        url.contains("https://h5.koudaitong.com/v2/trade/cart/goods.jsonp")
                        || url.contains("https://h5.koudaitong.com/v2/trade/common/cache.json")
                        || url.contains("https://h5.koudaitong.com/v2/showcase/usercenter"))) {
                    DDController.goToLogin(mActivity);
                    return new WebResourceResponse("", "", null);
                } else {
                    return super.shouldInterceptRequest(webView, url);
                }
            }

            // Loading an empty HTML document replaces the WebView's error page, and the flag keeps
            // it hidden behind the failure layer.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isLoadError = true;
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                coverlayer_layout.showFailure();
            }
            
            // Returning true stops this WebView from loading the URL; only the no-login-list,
            // SDK-fallback branches return the super result. A null hit result counts as
            // UNKNOWN_TYPE, meaning no tapped element is known for the navigation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 处理有赞的内链
                WebView.HitTestResult hit = webView.getHitTestResult();
                int hitType = WebView.HitTestResult.UNKNOWN_TYPE;
                if (hit != null) {
                    hitType = hit.getType();
                }
                DDLog.i("hit:" + hitType + "," + url);
                for (int i = 0, length = YOUZAN_LOADINTHIS_URLS.length; i < length; i++) {
                    if (DDUtil.isHttpUrl(url) && url.startsWith(YOUZAN_LOADINTHIS_URLS[i])) {
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                }
                // false means filterYouzanUrl already opened a native screen; when the navigation
                // had no known hit and the host is not a DDBaseMainActivity, that host activity is
                // finished.
                if (!filterYouzanUrl(url)) {
                    if (hitType == WebView.HitTestResult.UNKNOWN_TYPE
                            && !activityIsNULL()
                            && !(getActivity() instanceof DDBaseMainActivity)) {
                        getActivity().finish();
                    }
                } else {
                    // Other http links open in a new EBusinessBrowser activity with the URL as
                    // "data_url", unless checkRequiredLogin sent the user to login; without a
                    // known hit, a module-less browser finishes itself so only the new one
                    // remains.
                    if (DDUtil.isHttpUrl(url)) {
                        if (!checkRequiredLogin(url)) {
                            Intent intent = new Intent(mContext, EBusinessBrowser.class);
                            intent.putExtra("data_url", url);
                            startActivity(intent);
                            if (hitType == WebView.HitTestResult.UNKNOWN_TYPE && module == null) {
                                getActivity().finish();
                            }
                        }
                    }
                    // 处理微信支付
                    else if (!TextUtils.isEmpty(url)
                            && url.startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        // 判断是否安装微信
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            DDToast.showToast(mContext, R.string.eb_wechat_not_installed);
                        }
                    }
                    else {
                        // Any other non-http scheme falls back to the SDK client's handling.
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                    
                }
                return true;
            }
            
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }
            
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // After a failed load the page stays hidden; on success a browser opened without a
                // module takes its title from the page.
                if (!isLoadError) {
                    webView.setVisibility(View.VISIBLE);
                    if (module == null) {
                        actionBar.setTitle(webView.getTitle());
                    }
                    coverlayer_layout.hideAll();
                }
            }
            
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on every certificate error, so such a page never
                // shows.
                handler.cancel();
            }
        });
        // Progress below 100 shows the loading layer; at 100 the layer shows failure or hides,
        // depending on isLoadError. The null check matters because the callback may arrive while
        // the layer is not set.
        webview.setWebChromeClient(new YouzanChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (coverlayer_layout != null) {
                    if (newProgress == 100) {
                        if (isLoadError) {
                            coverlayer_layout.showFailure();
                        } else {
                            coverlayer_layout.hideAll();
                        }
                    } else {
                        coverlayer_layout.showLoading();
                    }
                }
            }
        });
        // An empty argument falls back to the module's ui; with neither, dataUrl stays empty and
        // checkRequireLoginState lets loadUrl run with it.
        dataUrl = getArguments().getString("data_url");
        if (TextUtils.isEmpty(dataUrl) && module != null) {
            dataUrl = module.ui;
        }
        // When the page needs a login the overlay is shown and loading waits until resetUser sees
        // a member.
        if (!checkRequireLoginState()) {
            loadUrl(dataUrl);
            isWebViewLoaded = true;
        }
        return root_view;
    }

    /**
     * A logged-in member is registered with YouzanSDK first and the page loads only in onSuccess,
     * so it opens under that user; a failed registration shows the failure layer and loads
     * nothing. Logged out, the URL loads at once.
     */
    private void loadUrl(final String url) {
        if (DDMemberManager.isLogin()) {
            coverlayer_layout.showLoading();
            YouzanUser user = parseUserInfo(DDMemberManager.getMember());
            YouzanSDK.asyncRegisterUser(user, new OnRegister() {
                @Override
                public void onFailed(QueryError queryError) {
                    coverlayer_layout.showFailure();
                }

                @Override
                public void onSuccess() {
                    webview.loadUrl(url);
                }
            });
        } else {
            webview.loadUrl(url);
            isWebViewLoaded = true;
        }
    }

    /**
     * Returns true only after it has opened the login screen: the URL matches no no-login prefix
     * and no member is logged in. For example .../v2/allgoods gives false, and .../v2/goods/x
     * while logged out opens login and gives true.
     */
    private boolean checkRequiredLogin(final String url) {
        for (int i = 0, length = YOUZAN_NOT_REQUIRED_LOGIN_URLS.length; i < length; i++) {
            if (DDUtil.isHttpUrl(url) && url.startsWith(YOUZAN_NOT_REQUIRED_LOGIN_URLS[i])) {
                return false;
            }
        }
        if (!DDMemberManager.isLogin()) {
            DDController.goToLogin(mActivity);
            return true;
        }
        return false;
    }

    /**
     * Used by the login button on the overlay.
     */
    protected void goToLogin() {
        DDController.goToLogin(mActivity);
    }
    
    /**
     * Builds the SDK bridge with clients that repeat the later ones for cart and cache gating,
     * error, page-finished and progress handling; getContentView then replaces these clients.
     */
    private void initBridge() {
        YouzanBridge.build(mActivity, webview)
                .setWebClient(new YouzanWebClient() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                        String url = webResourceRequest.getUrl().toString();
                        if (!DDMemberManager.isLogin() && !TextUtils.isEmpty(url) && (
                                url.contains("https://h5.koudaitong.com/v2/trade/cart/goods.jsonp")
                                        || url.contains("https://h5.koudaitong.com/v2/trade/common/cache.json"))) {
                            DDController.goToLogin(mActivity);
                            return new WebResourceResponse("", "", null);
                        } else {
                            return super.shouldInterceptRequest(webView, webResourceRequest);
                        }
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                        if (!DDMemberManager.isLogin() && !TextUtils.isEmpty(url) && (
                                url.contains("https://h5.koudaitong.com/v2/trade/cart/goods.jsonp")
                                        || url.contains("https://h5.koudaitong.com/v2/trade/common/cache.json"))) {
                            DDController.goToLogin(mActivity);
                            return new WebResourceResponse("", "", null);
                        } else {
                            return super.shouldInterceptRequest(webView, url);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        isLoadError = true;
                        view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        coverlayer_layout.showFailure();
                    }

                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                        super.onPageStarted(webView, url, bitmap);
                    }

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        super.onPageFinished(webView, url);
                        if (!isLoadError) {
                            webView.setVisibility(View.VISIBLE);
                            if (module == null) {
                                actionBar.setTitle(webView.getTitle());
                            }
                            coverlayer_layout.hideAll();
                        }
                    }
                })
                .setChromeClient(new YouzanChromeClient(){
                    @Override
                    public void onProgressChanged(WebView webview, int newProgress) {
                        if (coverlayer_layout != null) {
                            if (newProgress == 100) {
                                if (isLoadError) {
                                    coverlayer_layout.showFailure();
                                } else {
                                    coverlayer_layout.hideAll();
                                }
                            } else {
                                coverlayer_layout.showLoading();
                            }
                        }
                    }
                })
                .create();
    }

    /**
     * A browser opened without a module gets the theme navbar, a back action and the app name as
     * title, which onPageFinished later swaps for the page title.
     */
    @Override
    protected void initActionBar() {
        if (module == null) {
            actionBar.setBackgroundDrawable(DDThemeColorUtils
                    .getNavbarBg(mContext));
            actionBar.setActionView(getActionView(R.drawable.navbar_back_selector));
            actionBar.setTitle(DDConfig.appConfig.appInfo.name);

        } else {
            super.initActionBar();
        }
    }

    @Override
    public void onMenuClick(int mid, View v) {
        super.onMenuClick(mid, v);
        // MENU_BACK finishes the hosting activity rather than navigating back inside the WebView.
        switch (mid) {
            // 返回按钮
            case MENU_BACK:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its layout and paused before destroy, and the field is
        // nulled so later calls see no WebView.
        if (webview != null && webview_layout != null) {
            webview_layout.removeAllViews();
            webview.removeAllViews();
            webview.onPause();
            webview.destroy();
            webview = null;
        }
    }
    
    /**
     * Returns false when the URL was handled by opening a native screen and true when the caller
     * should handle it; empty or unparsable URLs give true. Order: product detail alias, then
     * cart, user center and search prefixes.
     */
    private boolean filterYouzanUrl(String url){
        if(!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            if(uri != null){
                String alias = "";
                
                if(url.startsWith(YOUZAN_DETAIL_URL_1)){
                    alias = uri.getLastPathSegment();
                }
                else if(url.startsWith(YOUZAN_DETAIL_URL_2)){
                    alias = uri.getQueryParameter(DDConstants.ALIAS);
                }
                
                // With no alias, .../v2/cart opens the cart module and .../v2/search?<ques>=x
                // opens custom search with "x"; any other URL returns true.
                if (TextUtils.isEmpty(alias)) {
                    for (int i = 0, length = YOUZAN_CART_URLS.length; i < length; i++) {
                        if(url.startsWith(YOUZAN_CART_URLS[i])){
                            DDController.goToShoppingCartModule(mContext, new Intent(), DDMemberManager.getMemberId());
                            return false;
                        }
                    }
                    for (int i = 0, length = YOUZAN_USERCENTER_URLS.length; i < length; i++) {
                        if(url.startsWith(YOUZAN_USERCENTER_URLS[i])){
                            DDUriController.openUri(mContext, Uri.parse("alsavo://usercenter"));
                            return false;
                        }
                    }
                    if(url.startsWith(YOUZAN_SEARCH_URL)){
                        String ques = uri.getQueryParameter(DDConstants.QUES);
                        Log.e("ques", String.valueOf(ques));
                        DDUriController.openUri(mContext, Uri.parse("alsavo://customsearch"), ques);
                        return false;
                    }
                    return true;
                } else {
                    String youzanDetailUri = String.format(YOUZAN_DETAIL_URI, alias);
                    Uri detailUri = Uri.parse(youzanDetailUri);
                    if (detailUri != null) {
                        DDUriController.openUri(mActivity, detailUri);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Rechecks on resume because the user may return from the login screen; resetUser then loads
     * the deferred page for a new member.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkRequireLoginState();
        resetUser();
    }

    /**
     * There are three cases. A first login or a change of member id stores the member, registers
     * it with YouzanSDK and loads the page if nothing has loaded yet. A logout after a login logs
     * out of the SDK and clears mUser and isWebViewLoaded, so the next login, of the same member
     * too, reloads. Otherwise nothing happens.
     */
    private void resetUser() {
        DDMemberBean login = DDMemberManager.getMember();
        if (mUser == null && login != null ||
                mUser != null && login != null && !TextUtils.equals(mUser.getId(), login.getId())) {
            mUser = login;
            YouzanUser user = parseUserInfo(DDMemberManager.getMember());
            YouzanSDK.asyncRegisterUser(user);
            // Covers the case where getContentView deferred the load because the page needed a
            // login.
            if (!isWebViewLoaded) {
                loadUrl(dataUrl);
            }
        } else if (mUser != null && login == null){
            // 登录过转为退出的情况
            YouzanSDK.userLogout(mContext);
            mUser = null;
            isWebViewLoaded = false;
        }
    }

    /**
     * false:不是需要登录的页面
     * true:需要登录的页面
     */
    private boolean checkRequireLoginState() {
        // An empty dataUrl never counts as needing login; for a logged-in member on a login-only
        // page the overlay is hidden and the result is false.
        if(!TextUtils.isEmpty(dataUrl)){
            for (int i = 0, length = YOUZAN_NOT_REQUIRED_LOGIN_URLS.length; i < length; i++) {
                if (DDUtil.isHttpUrl(dataUrl) && dataUrl.startsWith(YOUZAN_NOT_REQUIRED_LOGIN_URLS[i])) {
                    return false;
                }
            }
            // 是需要登录的页面
            if (!DDMemberManager.isLogin()) {
                view_require_login.setVisibility(View.VISIBLE);
                return true;
            } else if (view_require_login != null) {
                view_require_login.setVisibility(View.GONE);
            }
        }
        return false;
    }

    @Override
    protected boolean isBelowActionBar() {
        return false;
    }

    /**
     * Maps the app member to a YouzanSDK user for registration; a null member gives null. The
     * female gender maps to 0 and every other value, empty included, to 1.
     */
    public static YouzanUser parseUserInfo(DDMemberBean member){
        if (member == null) {
            return null;
        }
        YouzanUser youzanUser = new YouzanUser();
        youzanUser.setUserId(member.getId());
        youzanUser.setAvatar(member.getAvatar());
        if(TextUtils.equals(member.getGender(), DDMemberBean.GENDER.FEMALE.getGender())){
            youzanUser.setGender(0);
        }else{
            youzanUser.setGender(1);
        }
        youzanUser.setNickName(member.getShowName());
        youzanUser.setTelephone(member.getMobile());
        youzanUser.setUserName(member.getUsername());
        return youzanUser;
    }
}
