/*
 * Attaches and releases ChartTimeFragment's chart view: the constructor finds R.id.chart under the
 * given root and stores it, typed as TimeView, in the fragment's chart field, and unbind clears
 * that field again.
 */
package com.obsarex.coinclub.module.market.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.TimeView;
import com.obsarex.coinclub.R;

public class ChartTimeFragment_ViewBinding implements Unbinder {
    private ChartTimeFragment target;

    @UiThread
    public ChartTimeFragment_ViewBinding(ChartTimeFragment target, View source) {
        this.target = target;

        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TimeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartTimeFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chart = null;
    }
}
