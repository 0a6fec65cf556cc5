/*
 * Connects PredictionActivity's @BindView fields and @OnClick methods to the views of its layout.
 * The constructor looks up each id under source, casts it to the field's type and assigns it,
 * failing at once if a required view is missing or of the wrong type. Five clickable views get a
 * DebouncingOnClickListener that calls the matching activity method. Those views are kept in
 * fields so unbind can remove their listeners; unbind then nulls every bound field and may run
 * only once.
 */
package com.obsarex.coinclub.module.prediction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.KeyboardLayout;
import com.obsarex.widget.LooperTextView;
import com.obsarex.widget.TapMoreLayout;

public class PredictionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and uses that to reject a second call.
     */
    private PredictionActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can clear those listeners.
     */
    private View btcView;
    private View ethView;
    private View pairLayoutView;
    private View h6View;
    private View h24View;

    /**
     * Must run on the UI thread; source is the root view searched for every id. Each findRequired
     * call throws if its id is absent, and the AsType variants also check the class, so a layout
     * change surfaces here as an exception naming the field.
     */
    @UiThread
    public PredictionActivity_ViewBinding(final PredictionActivity target, View source) {
        this.target = target;

        View view;
        target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", TapMoreLayout.class);
        target.popupLayout = Utils.findRequiredViewAsType(source, R.id.popupLayout, "field 'popupLayout'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", KeyboardLayout.class);
        target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.pair = Utils.findRequiredViewAsType(source, R.id.pair, "field 'pair'", TextView.class);
        target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
        target.changeIndicator = Utils.findRequiredViewAsType(source, R.id.change_indicator, "field 'changeIndicator'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.pairLayout = Utils.findRequiredViewAsType(source, R.id.pairLayout, "field 'pairLayout'", ViewGroup.class);
        // btc and eth are both fields and click targets, so each view is looked up once, cast for
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.btc, "field 'btc' and method 'btc'");
        target.btc = Utils.castView(view, R.id.btc, "field 'btc'", TextView.class);
        btcView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
        // btc once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btc();
            }
        });
        view = Utils.findRequiredView(source, R.id.eth, "field 'eth' and method 'eth'");
        target.eth = Utils.castView(view, R.id.eth, "field 'eth'", TextView.class);
        ethView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.eth();
            }
        });
        target.bullishBg = Utils.findRequiredView(source, R.id.bullish_bg, "field 'bullishBg'");
        target.bearishBg = Utils.findRequiredView(source, R.id.bearish_bg, "field 'bearishBg'");
        target.bullishPercent = Utils.findRequiredViewAsType(source, R.id.bullish_percent, "field 'bullishPercent'", TextView.class);
        target.bearishPercent = Utils.findRequiredViewAsType(source, R.id.bearish_percent, "field 'bearishPercent'", TextView.class);
        target.looperTV = Utils.findRequiredViewAsType(source, R.id.looper_tv, "field 'looperTV'", LooperTextView.class);
        // R.id.pair_layout is bound only as a click target and is a different id from
        // R.id.pairLayout, which fills the pairLayout field above.
        view = Utils.findRequiredView(source, R.id.pair_layout, "method 'pairLayout'");
        pairLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pairLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.h6, "method 'h6'");
        h6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.h6(p0);
            }
        });
        // h24 is routed to h6(View) as well; that method tells the two apart by the clicked view's
        // id, passed through as p0.
        view = Utils.findRequiredView(source, R.id.h24, "method 'h6'");
        h24View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.h6(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. It first nulls the activity's view fields so
     * the activity no longer points at the views, then removes the five click listeners so the
     * views no longer point at the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        PredictionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreLayout = null;
        target.popupLayout = null;
        target.rootLayout = null;
        target.anchor = null;
        target.swipeRefreshLayout = null;
        target.coordinatorLayout = null;
        target.appbarLayout = null;
        target.collapsingToolbarLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.pair = null;
        target.change = null;
        target.changeIndicator = null;
        target.price = null;
        target.pairLayout = null;
        target.btc = null;
        target.eth = null;
        target.bullishBg = null;
        target.bearishBg = null;
        target.bullishPercent = null;
        target.bearishPercent = null;
        target.looperTV = null;
        btcView.setOnClickListener(null);
        btcView = null;
        ethView.setOnClickListener(null);
        ethView = null;
        pairLayoutView.setOnClickListener(null);
        pairLayoutView = null;
        h6View.setOnClickListener(null);
        h6View = null;
        h24View.setOnClickListener(null);
        h24View = null;
    }
}
