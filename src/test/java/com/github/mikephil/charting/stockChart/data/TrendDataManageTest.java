/*
 * Builds eight hourly quotes from JSON and runs them through TrendDataManage.parseTimeData. It
 * then checks the points, the change figures, the axis bounds, the peak volume and the x-axis
 * labels.
 */
package com.github.mikephil.charting.stockChart.data;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.obsarex.coinclub.model.market.detail.TrendList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TrendDataManageTest {

    @Test
    public void quoteSeriesBecomesPointsWithChangeRangeAndLabels() {
        StringBuilder json = new StringBuilder("{\"quoteList\":[");
        // The first price, 100, is the base that each change is measured against.
        double[] prices = {100, 110, 85, 90, 95, 100, 105, 98};
        for (int i = 0; i < prices.length; i++) {
            // Timestamps step by one hour, and volumes cycle 10, 11, 12.
            json.append(i == 0 ? "" : ",").append("{\"timestamp\":").append(1_600_000_000_000L + i * 3_600_000L)
                    .append(",\"price\":").append(prices[i]).append(",\"volume24h\":").append(10 + i % 3).append('}');
        }
        TrendList list = new Gson().fromJson(json.append("]}").toString(), TrendList.class);

        TrendDataManage dm = new TrendDataManage();
        dm.parseTimeData(list.getQuoteList());

        // All eight quotes become points in input order.
        assertEquals(8, dm.getDatas().size());
        assertEquals(85, dm.getDatas().get(2).getNowPrice(), 0);
        // The expected change is (85 − 100) / 100 = −0.15.
        assertEquals(-0.15, dm.getDatas().get(2).getPer(), 1e-9);
        assertEquals(1_600_000_000_000L + 7 * 3_600_000L, dm.getDatas().get(7).getTimeMills());
        // the largest move is -15, plus 5%: the price axis spans 100 +- 15.75, the percent axis +-15.75%
        assertEquals(115.75f, dm.getMax(), 1e-3);
        assertEquals(84.25f, dm.getMin(), 1e-3);
        assertEquals(-0.1575f, dm.getPercentMin(), 1e-5);
        // The highest volume, 12, comes from indexes 2 and 5.
        assertEquals(12f, dm.getVolMaxTime(), 0);

        SparseArray<String> labels = dm.getXLabels(false);
        SimpleDateFormat sf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        // Labels are expected at the first point, the middle point (8 / 2 = 4) and the last point,
        // with an empty string elsewhere.
        assertEquals(sf.format(new Date(dm.getDatas().get(0).getTimeMills())), labels.get(0));
        assertEquals(sf.format(new Date(dm.getDatas().get(4).getTimeMills())), labels.get(4));
        assertEquals(sf.format(new Date(dm.getDatas().get(7).getTimeMills())), labels.get(7));
        assertEquals("", labels.get(2));
    }
}
