/*
 * Keeps exactly one of two children visible, a centred spinner or a full-size failure message, by
 * switching their visibility; hiding collapses the whole layer with GONE.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsavo.ebusiness.R;

/**
 * Covers a page while it loads (a spinner) or after it failed (a message to tap); hideAll uncovers
 * it. It starts in loading.
 */
public class DDCoverLayer extends FrameLayout {
    private final ProgressBar progress;
    private final TextView failure;

    public DDCoverLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        progress = new ProgressBar(context);
        // Platform ids let outside code find the spinner and the message, as the tests do with
        // android.R.id.progress and android.R.id.message.
        progress.setId(android.R.id.progress);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failure = new TextView(context);
        failure.setId(android.R.id.message);
        failure.setText(R.string.dd_cover_failure);
        failure.setGravity(Gravity.CENTER);
        addView(failure, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starting in loading means the page stays covered until a caller reports that it finished
        // or failed.
        showLoading();
    }

    public void setProgressColor(int color) {
        // setIndeterminateTintList needs API 21 or later.
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setFailureClickListener(OnClickListener listener) {
        failure.setOnClickListener(listener);
    }

    public void showLoading() {
        show(progress);
    }

    public void showFailure() {
        show(failure);
    }

    public void hideAll() {
        setVisibility(GONE);
    }

    /**
     * Makes the layer visible first, so showLoading or showFailure after hideAll brings the cover
     * back; then only the chosen child stays visible.
     */
    private void show(View shown) {
        setVisibility(VISIBLE);
        progress.setVisibility(shown == progress ? VISIBLE : GONE);
        failure.setVisibility(shown == failure ? VISIBLE : GONE);
    }
}
