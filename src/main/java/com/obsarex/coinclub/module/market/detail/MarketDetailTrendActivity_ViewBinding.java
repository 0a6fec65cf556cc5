/*
 * Binds the views of MarketDetailTrendActivity's layout into its fields by id, and hooks the star,
 * fullscreen and post views to watch, fullscreen and post. The constructor does every lookup at
 * once; unbind clears each field and listener and may run only once.
 */
package com.obsarex.coinclub.module.market.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.TapMoreLayout;

public class MarketDetailTrendActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    private MarketDetailTrendActivity target;
    /**
     * The three click views are kept so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View starView;
    private View fullscreenView;
    private View postView;

    @UiThread
    public MarketDetailTrendActivity_ViewBinding(MarketDetailTrendActivity target, View view) {
        this.target = target;
        // Each required lookup throws, naming the field, when the id is absent or of another type,
        // so the layout must keep these ids and view types.
        target.moreLayout = Utils.findRequiredViewAsType(view, R.id.moreLayout, "field 'moreLayout'", TapMoreLayout.class);
        target.popupLayout = Utils.findRequiredViewAsType(view, R.id.popupLayout, "field 'popupLayout'", LinearLayout.class);
        target.pointLayout = Utils.findRequiredViewAsType(view, R.id.pointLayout, "field 'pointLayout'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        target.pair = Utils.findRequiredViewAsType(view, R.id.pair, "field 'pair'", TextView.class);
        // star is both a field and a click target, so it is found once as a plain View, then cast
        // for the field, and that same view gets the listener that calls watch.
        View clickView = Utils.findRequiredView(view, R.id.star, "field 'star' and method 'watch'");
        target.star = Utils.castView(clickView, R.id.star, "field 'star'", ImageView.class);
        starView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.watch();
            }
        });

        target.market = Utils.findRequiredViewAsType(view, R.id.market, "field 'market'", TextView.class);
        target.change = Utils.findRequiredViewAsType(view, R.id.change, "field 'change'", TextView.class);
        target.rank = Utils.findRequiredViewAsType(view, R.id.rank, "field 'rank'", TextView.class);
        target.supply = Utils.findRequiredViewAsType(view, R.id.supply, "field 'supply'", TextView.class);
        target.maxSupply = Utils.findRequiredViewAsType(view, R.id.max_supply, "field 'maxSupply'", TextView.class);
        target.cap = Utils.findRequiredViewAsType(view, R.id.cap_value, "field 'cap'", TextView.class);
        target.vol = Utils.findRequiredViewAsType(view, R.id.vol_value, "field 'vol'", TextView.class);
        target.high = Utils.findRequiredViewAsType(view, R.id.high_value, "field 'high'", TextView.class);
        target.low = Utils.findRequiredViewAsType(view, R.id.low_value, "field 'low'", TextView.class);
        target.pointPrice = Utils.findRequiredViewAsType(view, R.id.pointPrice, "field 'pointPrice'", TextView.class);
        target.pointTime = Utils.findRequiredViewAsType(view, R.id.pointTime, "field 'pointTime'", TextView.class);
        // fullscreen and post are click targets only: no field is set, just a listener calling the
        // activity method.
        clickView = Utils.findRequiredView(view, R.id.fullscreen, "method 'fullscreen'");
        fullscreenView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fullscreen();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.post, "method 'post'");
        postView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.post();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketDetailTrendActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreLayout = null;
        target.popupLayout = null;
        target.pointLayout = null;

        target.tabLayout = null;
        target.viewPager = null;

        target.icon = null;
        target.pair = null;
        target.star = null;
        target.market = null;
        target.change = null;
        target.rank = null;
        target.supply = null;
        target.maxSupply = null;
        target.cap = null;
        target.vol = null;
        target.high = null;
        target.low = null;
        target.pointPrice = null;
        target.pointTime = null;

        // Removing the listeners stops these views from calling back into the activity once its
        // fields are cleared.
        starView.setOnClickListener(null);
        starView = null;

        fullscreenView.setOnClickListener(null);
        fullscreenView = null;

        postView.setOnClickListener(null);
        postView = null;
    }

}
