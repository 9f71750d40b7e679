package com.alsavo.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of a page's WebView; it fits the system windows.
 */
public class DDFitSystemView extends FrameLayout {
    public DDFitSystemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }
}
