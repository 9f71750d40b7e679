/*
 * Runs the activity through its whole start with only the data_url extra, then reads back what the
 * WebView loaded, its user agent, the bar title and the overlay's state.
 */
package com.alsavo.app.ebusiness.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alsavo.ebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens EBusinessBrowser in Robolectric with the data_url system property and prints
 * what the screen did. Run as `mvn -q test -Dtest=BrowserStart -Ddata_url=URL`.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserStart {

    @Test
    public void start() {
        // When the property is not set, System.getProperty returns null and the extra is null.
        Intent intent = new Intent().putExtra("data_url", System.getProperty("data_url"));
        Activity activity = Robolectric.buildActivity(EBusinessBrowser.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // Prints null when nothing was loaded, as happens for a page that needs a login while no
        // member is set.
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("user agent: " + webView.getSettings().getUserAgentString());
        System.out.println("title: " + ((TextView) activity.findViewById(android.R.id.title)).getText());
        // Visible here means the login overlay took the page's place and no load was made.
        System.out.println("login overlay shown: "
                + (activity.findViewById(R.id.view_require_login).getVisibility() == View.VISIBLE));
    }
}
