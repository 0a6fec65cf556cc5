// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.a_2;
import com.github.mikephil.charting.data.l;

import java.util.Arrays;
import java.util.List;

public class CombinedChart extends BarLineChartBase implements com.github.mikephil.charting.d.a.f {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void b() {
        O = new com.github.mikephil.charting.f.f(this, R_2, Q);
    }

    /** Also rebuilds the combined renderer's sub-renderers for the new data. */
    @Override
    public void setData(ChartData data) {
        super.setData(data);
        if (O instanceof com.github.mikephil.charting.f.f) ((com.github.mikephil.charting.f.f) O).b();
    }

    public List<DrawOrder> getDrawOrder() {
        // Always this default order, while MPAndroidChart lets setDrawOrder change it.
        return Arrays.asList(DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER);
    }

    @Override
    public a_2 getBarData() {
        return C instanceof CombinedData ? ((CombinedData) C).getBarData() : null;
    }

    @Override
    public l getLineData() {
        return C instanceof CombinedData ? ((CombinedData) C).getLineData() : null;
    }

    @Override
    public CandleData getCandleData() {
        return C instanceof CombinedData ? ((CombinedData) C).getCandleData() : null;
    }

    /** The stand-in holds no bubble data. */
    public ChartData<?> getBubbleData() {
        return null;
    }

    /** The stand-in holds no scatter data. */
    public ChartData<?> getScatterData() {
        return null;
    }

    /** isDrawBarShadowEnabled */
    @Override
    public boolean e() {
        // Fixed false with no setter, unlike MPAndroidChart's setDrawBarShadow.
        return false;
    }
}
