/*
 * Blur wrapper for the browser screen: common_blurring is the outer layout, and browserLayoutId is
 * inflated into blurTarget so showBlurring can lay the BlurringView over it. hideBlurring here
 * only hides the view and posts no toggle event.
 */
package com.obsarex.common.blurring;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obsarex.coinclub.R;
import com.obsarex.common.web.BrowserActivity;
import com.obsarex.widget.BlurringView;

public abstract class BlurringBrowserActivity extends BrowserActivity {

    BlurringView blurView;
    LinearLayout    blurTarget;

    /**
     * Read by performBlurring to pick the layout placed under the blur; subclasses may return
     * another one.
     */
    protected int browserLayoutId() {
        return R.layout.common_browser;
    }

    public void showBlurring() {
        // Throws NullPointerException if called before performBlurring has looked up blurView.
        blurView.setBlurredView(blurTarget);
        blurView.setVisibility(View.VISIBLE);
    }

    public void hideBlurring() {
        blurView.setVisibility(View.GONE);
    }

    @Override
    protected void config() {
        super.config();
        this.statusBarType = 3;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_blurring;
    }

    @Override
    protected void performBlurring() {
        blurView = findViewById(R.id.blurringView);
        blurTarget = findViewById(R.id.blurringTarget);
        //child包裹在根布局
        View contentView = LayoutInflater.from(this).inflate(browserLayoutId(), null);
        // The null-parent inflation leaves the child without its own params, hence the full-size
        // ones here.
        blurTarget.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
