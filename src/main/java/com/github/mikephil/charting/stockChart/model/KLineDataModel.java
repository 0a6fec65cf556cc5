/*
 * Holds one candle as plain mutable fields with no checks; KLineDataManage creates one per server
 * candle and copies the KLine values in.
 */
package com.github.mikephil.charting.stockChart.model;

/**
 * One candle: time, open, high, low, close, the previous candle's close and the volume.
 */
public class KLineDataModel {
    /**
     * Milliseconds, taken from the KLine timestamp.
     */
    private long dateMills;
    private double open;
    private double high;
    private double low;
    private double close;
    /**
     * For the first candle of a series KLineDataManage sets this to that candle's own open, so
     * there it equals open instead of holding a real earlier close.
     */
    private double preClose;
    private double volume;

    public long getDateMills() {
        return dateMills;
    }

    public void setDateMills(long dateMills) {
        this.dateMills = dateMills;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getPreClose() {
        return preClose;
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
