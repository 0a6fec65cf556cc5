/*
 * Builds a price line and volume bars from a TrendDataManage, one point per row at x = row index,
 * and sets up a TrendLineChart over a TrendBarChart. Both x axes run from 0 to the larger of
 * maxCount and the row count, minus one, so setMaxCount has to come before setDataToChart to take
 * effect. The y ranges come from the manager's min, max, percent range and volume maximum, not
 * from the entries. Each call makes new data sets and markers.
 */
package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.stockChart.BarBottomMarkerView;
import com.github.mikephil.charting.stockChart.LeftMarkerView;
import com.github.mikephil.charting.stockChart.RightMarkerView;
import com.github.mikephil.charting.stockChart.StockXAxis;
import com.github.mikephil.charting.stockChart.TrendBarChart;
import com.github.mikephil.charting.stockChart.TrendLineChart;
import com.github.mikephil.charting.stockChart.data.TrendDataManage;
import com.github.mikephil.charting.stockChart.model.TrendDataModel;

import java.util.ArrayList;

/**
 * Quote line over volume bars. The left axis shows the price, the right one the change from the
 * first price; a bar is coloured by the price move since the previous point.
 */
public class TrendView extends BaseView {
    private static final int COLOR_INCREASING = 0xFFE97851;
    private static final int COLOR_DECREASING = 0xFF03C087;

    private final TrendLineChart lineChart;
    private final TrendBarChart barChart;
    private TrendDataManage dataManage;
    /**
     * Stays 0 until setMaxCount runs; then the row count alone sets the x range.
     */
    private int maxCount;

    public TrendView(Context context) {
        this(context, null);
    }

    public TrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.trend_view, this);
        lineChart = (TrendLineChart) findViewById(R.id.line_chart);
        barChart = (TrendBarChart) findViewById(R.id.bar_chart);
    }

    public void initChart(boolean landscape) {
        this.landscape = landscape;
        link(lineChart, barChart);
    }

    /**
     * The number of points the x axis spans.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setDataToChart(TrendDataManage dataManage) {
        this.dataManage = dataManage;
        ArrayList<TrendDataModel> datas = dataManage.getDatas();
        // An empty series leaves the charts as they were, but dataManage has already been
        // replaced, so highlights report the new manager.
        if (datas.isEmpty()) {
            return;
        }
        ArrayList<Entry> prices = new ArrayList<>();
        ArrayList<BarEntry> volumes = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            double price = datas.get(i).getNowPrice();
            // Each bar carries the price change since the row before; the first carries 0. Prices
            // 10, 10.5, 10.2 give 0, 0.5 and -0.3.
            double move = i == 0 ? 0 : price - datas.get(i - 1).getNowPrice();
            prices.add(new Entry(i, (float) price));
            volumes.add(new BarEntry(i, (float) datas.get(i).getVolume(), (float) move));
        }
        LineDataSet priceSet = new LineDataSet(prices, "Price");
        priceSet.setDrawCircleDashMarker(true);
        // Precision follows the last price: 0.85 gives 6, 1.2 gives 2.
        priceSet.setPrecision(Math.abs(datas.get(datas.size() - 1).getNowPrice()) < 1 ? 6 : 2);
        BarDataSet volumeSet = new BarDataSet(volumes, "Volume");
        volumeSet.setIncreasingColor(COLOR_INCREASING);
        volumeSet.setDecreasingColor(COLOR_DECREASING);

        // The manager gives different labels for landscape and portrait.
        SparseArray<String> labels = dataManage.getXLabels(landscape);
        for (StockXAxis xAxis : new StockXAxis[]{(StockXAxis) lineChart.getXAxis(), (StockXAxis) barChart.getXAxis()}) {
            xAxis.setLabels(labels);
            xAxis.setAxisMinimum(0);
            // maxCount 240 with 100 rows gives 239; 300 rows gives 299; with maxCount still 0, 100
            // rows gives 99.
            xAxis.setAxisMaximum(Math.max(maxCount, datas.size()) - 1);
        }
        lineChart.getAxisLeft().setAxisMinimum(dataManage.getMin());
        lineChart.getAxisLeft().setAxisMaximum(dataManage.getMax());
        lineChart.getAxisRight().setAxisMinimum(dataManage.getPercentMin());
        lineChart.getAxisRight().setAxisMaximum(dataManage.getPercentMax());
        barChart.getAxisLeft().setAxisMinimum(0);
        // Bars go from 0 up to the manager's getVolMaxTime value, not up to the tallest entry.
        barChart.getAxisLeft().setAxisMaximum(dataManage.getVolMaxTime());

        lineChart.setMarker(new LeftMarkerView(getContext(), R.layout.marker_view),
                new RightMarkerView(getContext(), R.layout.marker_view), dataManage);
        barChart.setMarker(new BarBottomMarkerView(getContext(), R.layout.marker_view), dataManage);
        lineChart.setData(new l(priceSet));
        barChart.setData(new com.github.mikephil.charting.data.a_2(volumeSet));
    }

    @Override
    protected void onHighlight(int index, boolean selected) {
        if (highlightListener != null) {
            highlightListener.onHighlightValueSelected(dataManage, index, selected);
        }
    }
}
