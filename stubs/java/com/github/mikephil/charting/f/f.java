// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.f;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.g.m;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** CombinedChartRenderer: one sub-renderer per kind of data. */
public class f extends g {
    protected List<g> a = new ArrayList<>();
    protected WeakReference<Chart> b_3;

    public f(CombinedChart chart, com.github.mikephil.charting.animation.a_2 animator, m viewPortHandler) {
        super(animator, viewPortHandler);
        b_3 = new WeakReference<Chart>(chart);
        b();
    }

    /** createRenderers */
    public void b() {
        a.clear();
        CombinedChart chart = (CombinedChart) b_3.get();
        if (chart == null) return;
        if (chart.getBarData() != null) a.add(new b(chart, i, t));
        if (chart.getCandleData() != null) a.add(new e(chart, i, t));
        if (chart.getLineData() != null) a.add(new j(chart, i, t));
    }
}
