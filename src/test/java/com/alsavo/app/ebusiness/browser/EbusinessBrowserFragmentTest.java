/*
 * Drives the shop browser screen through Robolectric and checks it from outside: the URL the
 * WebView loads, what the bar and cover show, and which intents start. Each test opens
 * EBusinessBrowser with a data_url or module extra, then calls the installed clients by hand to
 * play out taps, redirects, finished pages, errors and intercepted requests. The logged-in member
 * is static state in DDMemberManager, so tests set it before opening or between resumes. Started
 * intents come off the activity's shadow queue one at a time, and each read consumes one.
 */
package com.alsavo.app.ebusiness.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.v2.bean.DDMemberBean;
import com.alsavo.commons.v2.bean.DDModuleBean;
import com.alsavo.ebusiness.R;
import com.youzan.sdk.web.plugin.YouzanChromeClient;
import com.youzan.sdk.web.plugin.YouzanWebClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EbusinessBrowserFragmentTest {
    private static final String ALLGOODS = "https://h5.koudaitong.com/v2/allgoods";
    /**
     * Unlike the goods list, the cart page needs a logged-in member before it loads.
     */
    private static final String CART = "https://h5.koudaitong.com/v2/trade/cart";
    /**
     * Its id, 42, is what the cart link test expects in the member_id extra.
     */
    private static final DDMemberBean MEMBER = new DDMemberBean("42", "a.png", "2", "Ann", "123", "ann");

    private ActivityController<EBusinessBrowser> controller;
    private Activity activity;
    private WebView webView;

    @After
    public void logOut() {
        // Without this, a login set in one test would carry over into the next test.
        DDMemberManager.setMember(null);
    }

    private void open(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the fragment's view exists
        // and its first load has been tried before the WebView is looked up.
        controller = Robolectric.buildActivity(EBusinessBrowser.class, intent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webview);
    }

    private void open(String url) {
        open(new Intent().putExtra("data_url", url));
    }

    private void resume() {
        // A pause then resume plays out a return from another screen, such as the login screen;
        // idling the main looper then runs work posted to the main thread.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's WebView loads no pages, so tests call this client's callbacks themselves.
     */
    private WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    /**
     * isShown is true only when the view is attached and it and each of its ancestors are visible.
     */
    private boolean shows(int id) {
        return activity.findViewById(id).isShown();
    }

    private String title() {
        return ((TextView) activity.findViewById(android.R.id.title)).getText().toString();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * An anchor hit-test result makes the load look like a user tap rather than a redirect;
     * expected is true when the client claims the URL and false when it lets the WebView load it.
     */
    private void tap(String url, boolean expected) {
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
        assertEquals(expected, client().shouldOverrideUrlLoading(webView, url));
    }

    @Test
    public void opensPageThatNeedsNoLogin() {
        open(ALLGOODS);
        assertEquals("Shop Browser", title());
        assertNotNull(activity.findViewById(android.R.id.home));
        // The user agent gets the key appended after a space, as DDUserAgentUtils does.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" kdtunion_YOUR_UA_KEY"));
        assertEquals(ALLGOODS, shadowOf(webView).getLastLoadedUrl());
        // The WebView stays hidden under the cover until the page finishes.
        assertFalse(webView.isShown());
        assertTrue(client() instanceof YouzanWebClient);
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof YouzanChromeClient);

        client().onPageFinished(webView, ALLGOODS);
        assertTrue(webView.isShown());
        // Once the page finishes, the bar shows the page's title instead of the app name.
        assertEquals(webView.getTitle(), title());
        assertFalse(shows(R.id.coverlayer_layout));
    }

    @Test
    public void loginGateLoadsOnceAfterLogin() {
        open(CART);
        // With no member, the cart is held back and the login overlay shows instead.
        assertTrue(shows(R.id.view_require_login));
        assertNull(shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(Uri.parse("alsavo://login"), started().getData());

        DDMemberManager.setMember(MEMBER);
        resume();
        assertFalse(shows(R.id.view_require_login));
        // After login and a resume, the held URL loads.
        assertEquals(CART, shadowOf(webView).getLastLoadedUrl());
        // Loading a marker URL and resuming again shows that a second resume does not reload: the
        // last URL stays about:blank.
        webView.loadUrl("about:blank");
        resume();
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void sameMemberLoggingInAgainAfterLogoutReloads() {
        DDMemberManager.setMember(MEMBER);
        open(CART);
        resume();
        // Logging out while the screen is alive brings the overlay back at the next resume.
        DDMemberManager.setMember(null);
        resume();
        assertTrue(shows(R.id.view_require_login));
        webView.loadUrl("about:blank");

        // The same member logging back in must reload, even though the id matches the one seen
        // before logout.
        DDMemberManager.setMember(MEMBER);
        resume();
        assertFalse(shows(R.id.view_require_login));
        assertEquals(CART, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void memberPageLoadsOnlyWhenRegistered() {
        // A member with no id: the page is not loaded and the failure message shows.
        DDMemberManager.setMember(new DDMemberBean(null, null, null, null, null, null));
        open(CART);
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertTrue(shows(android.R.id.message));

        DDMemberManager.setMember(MEMBER);
        // Opens a second activity; webView now points at the new one's WebView.
        open(CART);
        assertEquals(CART, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void shopLinksOpenTheAppsScreens() {
        DDMemberManager.setMember(MEMBER);
        open(ALLGOODS);
        // Goods links, by path segment or by alias parameter, map to the product detail URI
        // carrying that alias.
        tap("https://h5.koudaitong.com/v2/goods/abc", true);
        assertEquals(Uri.parse("alsavo://youzan_product_detail/module?alias=abc"), started().getData());
        tap("https://h5.koudaitong.com/v2/showcase/goods?alias=xyz", true);
        assertEquals(Uri.parse("alsavo://youzan_product_detail/module?alias=xyz"), started().getData());
        // A cart link opens the cart screen with the member's id, 42.
        tap("https://wap.koudaitong.com/v2/cart/1", true);
        Intent cart = started();
        assertEquals(Uri.parse("alsavo://shoppingcart"), cart.getData());
        assertEquals("42", cart.getStringExtra("member_id"));
        // The user center link maps to its URI without the query parameters.
        tap("https://h5.koudaitong.com/v2/showcase/usercenter?kdt_id=1", true);
        assertEquals(Uri.parse("alsavo://usercenter"), started().getData());
        // The search words travel in the param extra.
        tap("https://h5.koudaitong.com/v2/search?ques=shoes", true);
        Intent search = started();
        assertEquals(Uri.parse("alsavo://customsearch"), search.getData());
        assertEquals("shoes", search.getStringExtra("param"));
        // An error link is not claimed: false lets the WebView load it, and no screen starts.
        tap("https://h5.koudaitong.com/v2/common/error/closed", false);
        assertNull(started());
        // Any other shop link opens a new browser with that URL, and this browser stays open.
        tap("https://h5.koudaitong.com/v2/feature/1", true);
        Intent browser = started();
        assertEquals(EBusinessBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://h5.koudaitong.com/v2/feature/1", browser.getStringExtra("data_url"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void detailLinkWithoutAliasOpensInANewBrowser() {
        DDMemberManager.setMember(MEMBER);
        open(ALLGOODS);
        // A goods link with no alias in its query falls through to a new browser.
        tap("https://h5.koudaitong.com/v2/showcase/goods?id=1", true);
        assertEquals(EBusinessBrowser.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void guestLinksNeedLoginUnlessUnderANoLoginPrefix() {
        open(ALLGOODS);
        // A guest tap opens only the login screen; the next read finds no further intent queued.
        tap("https://h5.koudaitong.com/v2/feature/1", true);
        assertEquals(Uri.parse("alsavo://login"), started().getData());
        assertNull(started());
        // Links under a no-login prefix, such as tag pages, open a new browser even for a guest.
        tap("https://h5.koudaitong.com/v2/tag/shoes", true);
        assertEquals("https://h5.koudaitong.com/v2/tag/shoes", started().getStringExtra("data_url"));
    }

    @Test
    public void redirectToAppScreenFinishesTheBrowser() {
        open(ALLGOODS);
        // With no hit-test result set, the load counts as a redirect: the app screen opens and
        // this browser finishes.
        assertTrue(client().shouldOverrideUrlLoading(webView, "https://h5.koudaitong.com/v2/goods/abc"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatPayOpensWeChatOrToasts() {
        String pay = "weixin://wap/pay?prepayid=1";
        open(ALLGOODS);
        // While no app resolves the pay URI, nothing starts and a toast explains why.
        tap(pay, true);
        assertNull(started());
        assertEquals(activity.getString(R.string.eb_wechat_not_installed), ShadowToast.getTextOfLatestToast());

        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "Pay";
        // Registering a resolver for that exact VIEW intent lets the same tap start it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(pay)), weChat);
        tap(pay, true);
        assertEquals(Uri.parse(pay), started().getData());
    }

    @Test
    public void guestRequestsOpenLoginAndGetAnEmptyResponse() {
        open(ALLGOODS);
        String cartData = "https://h5.koudaitong.com/v2/trade/cart/goods.jsonp?callback=x";
        // A guest's request for a login-only path gets a non-null response and opens login.
        assertNotNull(client().shouldInterceptRequest(webView, cartData));
        assertEquals(Uri.parse("alsavo://login"), started().getData());
        // The WebResourceRequest overload must behave as the string one does.
        assertNotNull(client().shouldInterceptRequest(webView, request("https://h5.koudaitong.com/v2/showcase/usercenter")));
        assertEquals(Uri.parse("alsavo://login"), started().getData());

        DDMemberManager.setMember(MEMBER);
        // Once a member is set, null lets the WebView fetch the request itself, and no screen
        // starts.
        assertNull(client().shouldInterceptRequest(webView, cartData));
        assertNull(started());
    }

    /**
     * A minimal request for the newer shouldInterceptRequest overload; only its URL varies between
     * calls.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void loadFailureShowsCoverAndTapReloads() {
        open(ALLGOODS);
        // A load error replaces the page with empty data.
        client().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", ALLGOODS);
        assertEquals("", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        // The finish and full-progress callbacks for that blank page must leave the WebView hidden
        // and the failure message up.
        client().onPageFinished(webView, "about:blank");
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(webView.isShown());
        assertTrue(shows(android.R.id.message));

        webView.loadUrl("about:blank");
        // A tap on the message reloads the failed URL, not the blank page that replaced it.
        activity.findViewById(android.R.id.message).performClick();
        assertEquals(ALLGOODS, shadowOf(webView).getLastLoadedUrl());
        client().onPageFinished(webView, ALLGOODS);
        assertTrue(webView.isShown());
        // Progress below 100 brings the spinner back over the page.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 30);
        assertTrue(shows(android.R.id.progress));
    }

    @Test
    public void sslErrorCancelsTheLoad() {
        open(ALLGOODS);
        final boolean[] cancelled = {false};
        // The error is null; the client must cancel without reading it.
        client().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void backButtonFinishesAndDestroyReleasesTheWebView() {
        open(ALLGOODS);
        // Held before destroy so its child count can be read afterwards.
        ViewGroup webViewLayout = activity.findViewById(R.id.webview_layout);
        activity.findViewById(android.R.id.home).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Destroy takes the WebView out of its layout, leaving it empty.
        assertEquals(0, webViewLayout.getChildCount());
    }

    @Test
    public void moduleLoadsItsUiWithItsPaddingsAndKeepsTheBaseBar() {
        DDModuleBean module = new DDModuleBean();
        module.ui = ALLGOODS;
        module.listPaddingTop = 10;
        module.uiPaddingBottom = 20;
        open(new Intent().putExtra("module", module));
        assertEquals(ALLGOODS, shadowOf(webView).getLastLoadedUrl());
        View content = (View) activity.findViewById(R.id.webview_layout).getParent();
        // With isTop false, the top padding is the bar's 48dp plus the module's 10, scaled from
        // the 320-wide design; the bottom is 20, scaled the same way.
        assertEquals(DDScreenUtils.dpToPx(48) + DDScreenUtils.to320(10), content.getPaddingTop());
        assertEquals(DDScreenUtils.to320(20), content.getPaddingBottom());
        client().onPageFinished(webView, ALLGOODS);
        // For a module, the title stays empty after the page finishes, and no back view is added
        // to the bar.
        assertEquals("", title());
        assertNull(activity.findViewById(android.R.id.home));
    }
}
