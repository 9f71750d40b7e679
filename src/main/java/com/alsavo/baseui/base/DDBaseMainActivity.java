package com.alsavo.baseui.base;

import android.app.Activity;

/**
 * The base of the app's main screen, whose modules stay open when a page hands a link on.
 */
public class DDBaseMainActivity extends Activity {
}
