package com.alsavo.baseui.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alsavo.baseui.utils.DDThemeColorUtils;
import com.alsavo.baseui.widget.DDActionBar;
import com.alsavo.commons.v2.bean.DDMemberBean;
import com.alsavo.commons.v2.bean.DDModuleBean;

/**
 * A screen of the app: its own bar with the content of getContentView under it, or below it when
 * isBelowActionBar. A module bean handed in under the argument "module" describes the screen.
 */
public abstract class DDBaseModuleFragment extends Fragment {
    protected static final int MENU_BACK = 200;

    protected Context mContext;
    protected Activity mActivity;
    protected DDActionBar actionBar;
    protected DDModuleBean module;
    /** The member this screen saw last. */
    protected DDMemberBean mUser;
    protected boolean isNotHaveActionbar;
    /** The top space kept by the screen that holds this one when it has no bar. */
    protected int father_fixed_viewHeight;
    protected boolean isByModuleProtocolOpen;

    protected abstract View getContentView(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = mActivity;
        module = (DDModuleBean) getArguments().getSerializable("module");
        if (!isNotHaveActionbar) {
            actionBar = new DDActionBar(mContext);
        }
        FrameLayout root = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (actionBar != null && isBelowActionBar()) {
            params.topMargin = actionBar.getBarHeight();
        }
        root.addView(getContentView(inflater), params);
        if (actionBar != null) {
            root.addView(actionBar, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, actionBar.getBarHeight()));
            initActionBar();
        }
        return root;
    }

    protected void initActionBar() {
        actionBar.setBackgroundDrawable(DDThemeColorUtils.getNavbarBg(mContext));
    }

    /**
     * The bar's back view: a click calls onMenuClick with the back id, 200.
     */
    protected View getActionView(int drawable) {
        ImageView view = new ImageView(mContext);
        view.setId(android.R.id.home);
        view.setImageResource(drawable);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick(MENU_BACK, v);
            }
        });
        return view;
    }

    public void onMenuClick(int mid, View v) {
    }

    protected boolean isBelowActionBar() {
        return true;
    }

    protected boolean activityIsNULL() {
        return getActivity() == null;
    }
}
