/*
 * Attaches and releases ChartTrendFragment's chart view: the constructor finds R.id.chart under
 * the given root and stores it, typed as TrendView, in the fragment's chart field, and unbind
 * clears that field again.
 */
package com.obsarex.coinclub.module.market.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.TrendView;
import com.obsarex.coinclub.R;

public class ChartTrendFragment_ViewBinding implements Unbinder {
    private ChartTrendFragment target;

    @UiThread
    public ChartTrendFragment_ViewBinding(ChartTrendFragment target, View source) {
        this.target = target;

        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TrendView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartTrendFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chart = null;
    }
}
