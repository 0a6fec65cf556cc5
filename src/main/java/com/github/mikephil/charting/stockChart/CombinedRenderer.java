/*
 * Rebuilds the combined chart's list of sub-renderers from its draw order, making one renderer for
 * each listed chart type that has data. Bars get TrendBarRenderer, so bars in a combined chart are
 * coloured the same way as in the trend bar chart.
 */
package com.github.mikephil.charting.stockChart;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.f.j;
import com.github.mikephil.charting.f.p;
import com.github.mikephil.charting.g.m;

import java.util.List;

public class CombinedRenderer extends com.github.mikephil.charting.f.f {

    public CombinedRenderer(CombinedChart chart, com.github.mikephil.charting.animation.a_2 animator, m viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void b() {

        // Clearing first means each rebuild starts from an empty list, so repeated calls never
        // pile up renderers.
        a.clear();

        CombinedChart chart = (CombinedChart) b_3.get();
        // With no chart available, the list is left empty.
        if (chart == null)
            return;

        List<CombinedChart.DrawOrder> orders = chart.getDrawOrder();

        // Renderers are added in draw-order sequence, and types without data are skipped.
        for (CombinedChart.DrawOrder order : orders) {

            switch (order) {
                case BAR:
                    if (chart.getBarData() != null)
                        a.add(new TrendBarRenderer(chart, i, t));
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null)
                        a.add(new com.github.mikephil.charting.f.d(chart, i, t));
                    break;
                case LINE:
                    if (chart.getLineData() != null)
                        a.add(new j(chart, i, t));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null)
                        a.add(new com.github.mikephil.charting.f.e(chart, i, t));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null)
                        a.add(new p(chart, i, t));
                    break;
            }
        }
    }
}
