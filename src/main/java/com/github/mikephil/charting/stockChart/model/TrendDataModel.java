package com.github.mikephil.charting.stockChart.model;

/**
 * One point of the quote line: time, price, volume, and the change from the first price (cha,
 * absolute; per, as a fraction).
 */
public class TrendDataModel {
    private long timeMills;
    private double nowPrice;
    private double volume;
    private double cha;
    private double per;
    private double averagePrice;

    public long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getCha() {
        return cha;
    }

    public void setCha(double cha) {
        this.cha = cha;
    }

    public double getPer() {
        return per;
    }

    public void setPer(double per) {
        this.per = per;
    }

    public double getAveragePrice() {
        return averagePrice;
    }
}
