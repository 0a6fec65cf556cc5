/*
 * Inflates a layout with two CombinedChart views, candles above volume bars, and fills them from a
 * KLineDataManage. initChart records the orientation, gives the volume chart its renderer and
 * links the two charts so that moves and highlights carry over. setDataToChart stores the manager
 * and rebuilds both charts' data from its current entries. The listener gets this stored manager,
 * so before setDataToChart runs it receives null.
 */
package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.stockChart.CombinedRenderer;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;

/**
 * Candles over volume bars; the bars are drawn by CombinedRenderer, coloured by their candle.
 */
public class KLineView extends BaseView {
    private final CombinedChart candleChart;
    private final CombinedChart volumeChart;
    private KLineDataManage dataManage;

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.kline_view, this);
        candleChart = (CombinedChart) findViewById(R.id.candle_chart);
        volumeChart = (CombinedChart) findViewById(R.id.volume_chart);
    }

    public void initChart(boolean landscape) {
        this.landscape = landscape;
        // Only the volume chart's renderer is replaced; the candle chart keeps the one it already
        // had.
        volumeChart.setRenderer(new CombinedRenderer(volumeChart, volumeChart.getAnimator(), volumeChart.getViewPortHandler()));
        link(candleChart, volumeChart);
    }

    /**
     * Splits the height between the candle and the volume chart.
     */
    public void setWeight(int candleWeight, int volumeWeight) {
        ((LayoutParams) candleChart.getLayoutParams()).weight = candleWeight;
        ((LayoutParams) volumeChart.getLayoutParams()).weight = volumeWeight;
        // New weights in the layout params only apply on the next layout pass, which this asks
        // for.
        requestLayout();
    }

    public void setDataToChart(KLineDataManage dataManage) {
        this.dataManage = dataManage;
        CombinedData candles = new CombinedData();
        candles.setData(new CandleData(dataManage.getCandleDataSet()));
        candleChart.setData(candles);
        CombinedData volumes = new CombinedData();
        volumes.setData(new com.github.mikephil.charting.data.a_2(dataManage.getVolumeDataSet()));
        // Pins the volume axis at zero so every bar is measured up from the same base.
        volumeChart.getAxisLeft().setAxisMinimum(0);
        volumeChart.setData(volumes);
    }

    @Override
    protected void onHighlight(int index, boolean selected) {
        if (highlightListener != null) {
            // dataManage is null until setDataToChart has run.
            highlightListener.onHighlightValueSelected(dataManage, index, selected);
        }
    }
}
