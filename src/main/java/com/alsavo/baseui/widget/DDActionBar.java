/*
 * Builds a screen's bar as a frame with a centred, single-line white title, plus action views
 * added at its start edge.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;

/**
 * A screen's own bar: an action view at its left and a title in its middle.
 */
public class DDActionBar extends FrameLayout {
    private final TextView title;

    public DDActionBar(Context context) {
        super(context);
        title = new TextView(context);
        // The platform title id lets findViewById(android.R.id.title) reach the title from outside
        // the bar.
        title.setId(android.R.id.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setSingleLine();
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public int getBarHeight() {
        return DDScreenUtils.dpToPx(48);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setActionView(View view) {
        // The view is as wide as the bar is tall, so it sits as a square; each call adds one more
        // view and replaces none.
        addView(view, new LayoutParams(getBarHeight(), LayoutParams.MATCH_PARENT, Gravity.START));
    }
}
