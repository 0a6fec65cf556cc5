/*
 * Holds a list of charting-library KLine entries under ohlcv; it stays null until setOhlcv runs.
 */
package com.obsarex.coinclub.model.market.detail;

import com.github.mikephil.charting.stockChart.data.KLine;

import java.util.List;

public class KLineList {
    private List<KLine> ohlcv;

    public List<KLine> getOhlcv() {
        return ohlcv;
    }

    public void setOhlcv(List<KLine> ohlcv) {
        this.ohlcv = ohlcv;
    }
}
