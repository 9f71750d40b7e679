package com.alsavo.app.ebusiness.browser;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * The shop browser screen: hosts an EbusinessBrowserFragment whose arguments are this intent's
 * extras, so "data_url" and "module" reach the fragment.
 */
public class EBusinessBrowser extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = new EbusinessBrowserFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
