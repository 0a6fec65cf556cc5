package com.github.mikephil.charting.stockChart.data;

/**
 * One candle of the server's k-line series: open time in ms, prices and volume.
 */
public class KLine {
    private long timestamp;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volume;

    public long getTimestamp() {
        return timestamp;
    }

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }

    public double getVolume() {
        return volume;
    }
}
