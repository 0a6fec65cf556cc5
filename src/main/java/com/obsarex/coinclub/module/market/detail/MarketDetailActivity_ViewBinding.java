/*
 * Connects a MarketDetailActivity to its inflated layout: the constructor looks up each required
 * view by resource ID, casts it and stores it in the matching activity field, and wires three
 * views so taps call watch, fullscreen and post on the activity. The binding keeps the target and
 * those three clickable views until unbind reverses every assignment. unbind may run at most once
 * after the constructor; a second call throws.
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

public class MarketDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being populated; unbind sets it to null, which is also how a repeated unbind is
     * detected.
     */
    private MarketDetailActivity target;

    /**
     * The star, fullscreen and post views are held only so unbind can detach their click
     * listeners, each of which captures the target activity.
     */
    private View starView;
    private View fullscreenView;
    private View postView;

    /**
     * Must run on the UI thread. Each findRequiredViewAsType call throws with the field name in
     * its message if the ID is absent from source or the view has another type, so the layout must
     * contain every ID listed here.
     */
    @UiThread
    public MarketDetailActivity_ViewBinding(final MarketDetailActivity target, View source) {
        this.target = target;

        target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", TapMoreLayout.class);
        target.popupLayout = Utils.findRequiredViewAsType(source, R.id.popupLayout, "field 'popupLayout'", LinearLayout.class);
        target.pointLayout = Utils.findRequiredViewAsType(source, R.id.pointLayout, "field 'pointLayout'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.pair = Utils.findRequiredViewAsType(source, R.id.pair, "field 'pair'", TextView.class);
        // The star view is both a bound field and a click target, so it is found once as a plain
        // View, then cast for the field and kept for its listener.
        View view = Utils.findRequiredView(source, R.id.star, "field 'star' and method 'watch'");
        target.star = Utils.castView(view, R.id.star, "field 'star'", ImageView.class);
        starView = view;
        // Butterknife's debouncing listener drops taps that arrive before its reset is posted back
        // to the main thread, so a rapid double tap reaches watch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.watch();
            }
        });
        target.market = Utils.findRequiredViewAsType(source, R.id.market, "field 'market'", TextView.class);
        target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);

        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
        target.supply = Utils.findRequiredViewAsType(source, R.id.supply, "field 'supply'", TextView.class);
        target.maxSupply = Utils.findRequiredViewAsType(source, R.id.max_supply, "field 'maxSupply'", TextView.class);

        target.cap = Utils.findRequiredViewAsType(source, R.id.cap_value, "field 'cap'", TextView.class);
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

        // Fullscreen and post have no field, only a click handler, so the view is kept solely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.fullscreen, "method 'fullscreen'");
        fullscreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fullscreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.post, "method 'post'");
        postView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.post();
            }
        });
    }

    /**
     * Nulls target before anything else, so a second call hits the guard and throws instead of
     * touching the views again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MarketDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field stops the activity from referencing views of the discarded layout.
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

        target.pointTime = null;
        target.pointOpen = null;
        target.pointHigh = null;
        target.pointVol = null;
        target.pointClose = null;
        target.pointLow = null;
        target.pointChange = null;

        // Removing the listeners drops their captured reference to the activity; the views
        // themselves are then released too.
        starView.setOnClickListener(null);
        starView = null;

        fullscreenView.setOnClickListener(null);
        fullscreenView = null;

        postView.setOnClickListener(null);
        postView = null;
    }
}
