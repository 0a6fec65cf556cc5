package com.github.mikephil.charting.stockChart.data;

/**
 * One point of the server's quote history: time in ms, price and 24h volume.
 */
public class Trend {
    private long timestamp;
    private double price;
    private double volume24h;

    public long getTimestamp() {
        return timestamp;
    }

    public double getPrice() {
        return price;
    }

    public double getVolume24h() {
        return volume24h;
    }
}
