/*
 * Generated binding that routes clicks on the withdraw view to ActivityBrowserActivity.withDraw,
 * on top of the parent browser screen's bindings. The DebouncingOnClickListener drops rapid repeat
 * taps. unbind may run only once: it clears the target, detaches the listener, then lets the
 * parent clear its own bindings.
 */
package com.obsarex.coinclub.module.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.common.web.BrowserActivity_ViewBinding;

public class ActivityBrowserActivity_ViewBinding extends BrowserActivity_ViewBinding {
    private ActivityBrowserActivity target;

    private View viewWithdraw;

    @UiThread
    public ActivityBrowserActivity_ViewBinding(ActivityBrowserActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.withdraw, "method 'withDraw'");
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.withDraw();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        super.unbind();
    }
}
