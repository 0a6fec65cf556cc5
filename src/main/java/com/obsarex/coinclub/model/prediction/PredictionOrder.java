/*
 * Carries one prediction order: old and new prices, a forecast, start and end times, status and
 * identifiers, plus two public fields for a countdown. The private fields are reached only through
 * getter and setter pairs, while countTime and counting are read and written directly.
 */
package com.obsarex.coinclub.model.prediction;

public class PredictionOrder {

    private double bouns;
    /**
     * ctime and etime are raw longs. No unit is fixed, and no ordering between them is checked
     * here.
     */
    private long ctime;
    private long etime;
    private String forecast;
    /**
     * Starts as an empty string rather than null, so getId returns null only after setId(null).
     */
    private String id="";
    private String intervals;
    private String marketPair;
    private double newPrice;
    private double oldPrice;
    private double priceCcu;
    /**
     * status is a plain int with no range check, and this class defines no meaning for its values.
     */
    private int status;
    private String symbol;
    private String userId;

    /**
     * Public and without an accessor pair, unlike every other field. countTime defaults to 0 and
     * counting to false until code assigns them directly.
     */
    public long countTime;

    public boolean counting;


    public double getBouns() {
        return bouns;
    }

    public long getCtime() {
        return ctime;
    }

    public long getEtime() {
        return etime;
    }

    public String getForecast() {
        return forecast;
    }

    public String getId() {
        return id;
    }

    public String getIntervals() {
        return intervals;
    }

    public String getMarketPair() {
        return marketPair;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getPriceCcu() {
        return priceCcu;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUserId() {
        return userId;
    }

    public void setBouns(double bouns) {
        this.bouns = bouns;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntervals(String intervals) {
        this.intervals = intervals;
    }

    public void setMarketPair(String marketPair) {
        this.marketPair = marketPair;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPriceCcu(double priceCcu) {
        this.priceCcu = priceCcu;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
