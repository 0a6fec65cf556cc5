/*
 * Market snapshot for one coin, shaped after the JSON object whose sample values appear in the
 * class comment. Values are stored exactly as set; nothing converts, rounds or validates them, and
 * nothing here keeps price between low and high.
 */
package com.obsarex.coinclub.model.topic;

public class Token {
    /**
     * marketCap : 31783877999
     * changeHourly : 0.780963928248719
     * displayVolume : 8157800000.0
     * changeWeekly : 19.325978237350304
     * low : 6949.75591496738
     * rank : 1
     * name : Bitcoin
     * volume : 8157800000.0
     * high : 7110.80473207623
     * changeDaily : -0.3133097989756818
     * price : 7122.8523
     * symbol : BTC
     * changeMonthly : 18.57317353046991
     */

    private String marketCap;
    /**
     * The change fields are doubles taken as given; the sample holds 0.78 and -0.31, so they may
     * be negative, and this class fixes no scale for them.
     */
    private double changeHourly;
    /**
     * displayVolume and volume are separate fields; the sample holds the same value in both, but
     * nothing here keeps them equal.
     */
    private double displayVolume;
    private double changeWeekly;
    private double low;
    /**
     * rank is a String although the sample shows 1, so ordering by it compares text, where "10"
     * sorts before "2".
     */
    private String rank;
    private String name;
    private double volume;
    private double high;
    private double changeDaily;
    private double price;
    private String symbol;
    private double changeMonthly;

    /**
     * marketCap is kept as text, so a value such as 31783877999, beyond int range, passes through
     * without any numeric parsing.
     */
    public String getMarketCap() {
        return marketCap;
    }

    public void setMarketCap(String marketCap) {
        this.marketCap = marketCap;
    }

    public double getChangeHourly() {
        return changeHourly;
    }

    public void setChangeHourly(double changeHourly) {
        this.changeHourly = changeHourly;
    }

    public double getDisplayVolume() {
        return displayVolume;
    }

    public void setDisplayVolume(double displayVolume) {
        this.displayVolume = displayVolume;
    }

    public double getChangeWeekly() {
        return changeWeekly;
    }

    public void setChangeWeekly(double changeWeekly) {
        this.changeWeekly = changeWeekly;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getChangeDaily() {
        return changeDaily;
    }

    public void setChangeDaily(double changeDaily) {
        this.changeDaily = changeDaily;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getChangeMonthly() {
        return changeMonthly;
    }

    public void setChangeMonthly(double changeMonthly) {
        this.changeMonthly = changeMonthly;
    }
}
