/*
 * Holds a list of charting-library Trend entries as quoteList; it is stored and returned by
 * reference and stays null until setQuoteList is called.
 */
package com.obsarex.coinclub.model.market.detail;

import com.github.mikephil.charting.stockChart.data.Trend;

import java.util.List;

public class TrendList {
    private List<Trend> quoteList;

    public List<Trend> getQuoteList() {
        return quoteList;
    }

    public void setQuoteList(List<Trend> quoteList) {
        this.quoteList = quoteList;
    }
}
