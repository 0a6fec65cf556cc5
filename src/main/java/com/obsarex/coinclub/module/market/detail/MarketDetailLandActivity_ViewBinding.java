/*
 * Binds a MarketDetailLandActivity to its layout: the constructor assigns each required view to
 * the matching activity field and routes taps on the back view to back, and unbind undoes this
 * once. It must be built on the UI thread, and any listed ID missing from the layout or of the
 * wrong type makes construction throw.
 */
package com.obsarex.coinclub.module.market.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.TapMoreLayout;

public class MarketDetailLandActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the bindings are gone and a further unbind throws.
     */
    private MarketDetailLandActivity target;

    /**
     * Kept only so unbind can remove the listener that captures the activity.
     */
    private View backView;

    @UiThread
    public MarketDetailLandActivity_ViewBinding(final MarketDetailLandActivity target, View source) {
        this.target = target;

        // Each lookup throws if its ID is missing, naming the field in the message.
        target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", TapMoreLayout.class);
        target.popupLayout = Utils.findRequiredViewAsType(source, R.id.popupLayout, "field 'popupLayout'", LinearLayout.class);
        target.pointLayout = Utils.findRequiredViewAsType(source, R.id.pointLayout, "field 'pointLayout'", LinearLayout.class);

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.pair = Utils.findRequiredViewAsType(source, R.id.pair, "field 'pair'", TextView.class);

        target.vol = Utils.findRequiredViewAsType(source, R.id.vol_value, "field 'vol'", TextView.class);
        target.high = Utils.findRequiredViewAsType(source, R.id.high_value, "field 'high'", TextView.class);
        target.low = Utils.findRequiredViewAsType(source, R.id.low_value, "field 'low'", TextView.class);

        target.pointTime = Utils.findRequiredViewAsType(source, R.id.pointTime, "field 'pointTime'", TextView.class);
        target.pointOpen = Utils.findRequiredViewAsType(source, R.id.pointOpen, "field 'pointOpen'", TextView.class);
        target.pointHigh = Utils.findRequiredViewAsType(source, R.id.pointHigh, "field 'pointHigh'", TextView.class);
        target.pointVol = Utils.findRequiredViewAsType(source, R.id.pointVol, "field 'pointVol'", TextView.class);
        target.pointClose = Utils.findRequiredViewAsType(source, R.id.pointClose, "field 'pointClose'", TextView.class);
        target.pointLow = Utils.findRequiredViewAsType(source, R.id.pointLow, "field 'pointLow'", TextView.class);
        target.pointChange = Utils.findRequiredViewAsType(source, R.id.pointChange, "field 'pointChange'", TextView.class);

        // Back has no field, just a debounced click handler, so rapid repeat taps reach back once.
        View view =  Utils.findRequiredView(source, R.id.pointBack, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Nulls target first so a repeated call fails at once, then clears each field so the activity
     * no longer references views of the dropped layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        MarketDetailLandActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreLayout = null;
        target.popupLayout = null;
        target.pointLayout = null;

        target.icon = null;
        target.pair = null;

        target.vol = null;
        target.high = null;
        target.low = null;

        target.pointTime = null;
        target.pointOpen = null;
        target.pointHigh = null;
        target.pointVol = null;
        target.pointClose = null;
        target.pointLow = null;
        target.pointChange = null;

        // Detaching the listener releases its captured activity reference before the view itself
        // is dropped.
        backView.setOnClickListener(null);
        backView = null;
    }
}
