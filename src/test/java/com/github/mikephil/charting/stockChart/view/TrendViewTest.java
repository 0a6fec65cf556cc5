/*
 * Builds a three-point trend chart (prices 5, 6, 4) in a TrendView and checks that highlights pass
 * between its line and bar charts and reach the listener. A highlight on the line chart should
 * report that point as selected, and clearing the bar chart's highlight should report a
 * deselection.
 */
package com.github.mikephil.charting.stockChart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.stockChart.TrendBarChart;
import com.github.mikephil.charting.stockChart.TrendLineChart;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;
import com.github.mikephil.charting.stockChart.data.TrendDataManage;
import com.google.gson.Gson;
import com.obsarex.baselib.BaseApplication;
import com.obsarex.coinclub.model.market.detail.TrendList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TrendViewTest {

    @Test
    public void highlightingAPointReportsItsRowAndHighlightsTheVolumeBar() {
        TrendList list = new Gson().fromJson("{\"quoteList\":[{\"timestamp\":1000,\"price\":5,\"volume24h\":1},"
                + "{\"timestamp\":2000,\"price\":6,\"volume24h\":2},{\"timestamp\":3000,\"price\":4,\"volume24h\":3}]}", TrendList.class);
        TrendDataManage dm = new TrendDataManage();
        dm.parseTimeData(list.getQuoteList());
        TrendView view = new TrendView(RuntimeEnvironment.getApplication());
        view.initChart(false);
        // The maximum count matches the three quotes.
        view.setMaxCount(3);
        view.setDataToChart(dm);
        // Each callback is recorded as index:selected:price, so the order and content of the calls
        // can be checked as strings.
        final List<String> calls = new ArrayList<>();
        view.setHighlightValueSelectedListener(new BaseView.HighlightValueSelectedListener() {
            @Override
            public void onHighlightValueSelected(TrendDataManage trendDataManage, int index, boolean selected) {
                calls.add(index + ":" + selected + ":" + trendDataManage.getDatas().get(index).getNowPrice());
            }

            // Only trend data is set on this view, so the time and K-line overloads are not
            // expected to fire.
            @Override
            public void onHighlightValueSelected(TimeDataManage timeDataManage, int index, boolean selected) {
            }

            @Override
            public void onHighlightValueSelected(KLineDataManage kLineDataManage, int index, boolean selected) {
            }
        });

        // Both charts come from the view's inflated layout by their ids.
        TrendLineChart line = (TrendLineChart) view.findViewById(R.id.line_chart);
        TrendBarChart bar = (TrendBarChart) view.findViewById(R.id.bar_chart);
        // 1 and 6 are the second point's index and price.
        line.highlightValue(new d(1, 6, 0), true);
        assertTrue(bar.x());
        // Passing null clears the highlight, and the true flag asks the chart to notify its
        // listener.
        bar.highlightValue(null, true);
        assertFalse(line.x());

        assertEquals(2, calls.size());
        // Price 6 prints as 6.0 because it is held as a floating-point value.
        assertEquals("1:true:6.0", calls.get(0));
        // Only the prefix is checked: the deselection reports index 0 and the price part is not
        // examined.
        assertTrue(calls.get(1).startsWith("0:false"));
    }
}
