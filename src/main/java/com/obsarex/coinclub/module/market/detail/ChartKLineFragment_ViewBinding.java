/*
 * Attaches and releases ChartKLineFragment's chart view: the constructor finds R.id.combinedchart
 * under the given root and stores it, typed as KLineView, in the fragment's field, and unbind
 * clears that field again.
 */
package com.obsarex.coinclub.module.market.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.KLineView;
import com.obsarex.coinclub.R;

public class ChartKLineFragment_ViewBinding implements Unbinder {
    private ChartKLineFragment target;

    @UiThread
    public ChartKLineFragment_ViewBinding(ChartKLineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or if that view is
        // not a KLineView.
        target.combinedchart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedchart'", KLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartKLineFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.combinedchart = null;
    }
}
