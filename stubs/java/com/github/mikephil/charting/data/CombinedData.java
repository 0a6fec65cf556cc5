// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.b.e;

/** Line, bar and candle data drawn in one chart; the set indices run over all three in that order. */
public class CombinedData extends ChartData<e> {
    private l lineData;
    private a_2 barData;
    private CandleData candleData;

    public void setData(l data) {
        lineData = data;
        rebuild();
    }

    public void setData(a_2 data) {
        barData = data;
        rebuild();
    }

    public void setData(CandleData data) {
        candleData = data;
        rebuild();
    }

    public l getLineData() {
        return lineData;
    }

    public a_2 getBarData() {
        return barData;
    }

    public CandleData getCandleData() {
        return candleData;
    }

    private void rebuild() {
        dataSets.clear();
        if (lineData != null) dataSets.addAll(lineData.getDataSets());
        if (barData != null) dataSets.addAll(barData.getDataSets());
        if (candleData != null) dataSets.addAll(candleData.getDataSets());
    }
}
