// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): colours the status bar and sizes a status-bar view.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private final BarParams mBarParams = new BarParams();

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarView(View view) {
        mBarParams.statusBarView = view;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        mBarParams.navigationBarEnable = enable;
        return this;
    }

    /**
     * The argument is ignored here, while ImmersionBar keeps it for navigation bars on KitKat.
     */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    public ImmersionBar statusBarColorInt(int color) {
        mBarParams.statusBarColor = color;
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        mBarParams.fullScreen = fullScreen;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mBarParams.fullScreen && mBarParams.navigationBarEnable) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        View bar = mBarParams.statusBarView;
        if (bar != null) {
            // The status bar is transparent; the given view fills its place under it.
            window.setStatusBarColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams lp = bar.getLayoutParams();
            if (lp != null) {
                lp.height = getStatusBarHeight(mActivity);
                bar.setLayoutParams(lp);
            }
            bar.setBackgroundColor(mBarParams.statusBarColor);
        } else {
            window.setStatusBarColor(mBarParams.statusBarColor);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
