/*
 * Holds one market snapshot for a game: start and current prices as strings, ask and bid values as
 * doubles, a market pair, a symbol and a people count. Setters store values unchecked and getters
 * return them, and toString lists every field.
 */
package com.obsarex.coinclub.model.game;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it and bytes written by the earlier shape no longer
 * deserialize.
 */
public class GameInfoBean implements Serializable {

    /**
     * Prices are Strings while asks and bids are doubles; comparing a price with a bid needs
     * parsing first, which fails on null or non-numeric text.
     */
    private String startPrice;
    private String symbol;
    private double asks;
    private double bids;
    private String currentPrice;
    private String marketPair;
    /**
     * An int that reads 0 until set.
     */
    private int peopleNum;

    public double getAsks() {
        return asks;
    }

    public double getBids() {
        return bids;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getMarketPair() {
        return marketPair;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAsks(double asks) {
        this.asks = asks;
    }

    public void setBids(double bids) {
        this.bids = bids;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setMarketPair(String marketPair) {
        this.marketPair = marketPair;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * String fields are printed in single quotes and the doubles and int bare; unset strings show
     * as null.
     */
    @Override
    public String toString() {
        return "GameInfoBean{" +
                "startPrice='" + startPrice + '\'' +
                ", symbol='" + symbol + '\'' +
                ", asks=" + asks +
                ", bids=" + bids +
                ", currentPrice='" + currentPrice + '\'' +
                ", marketPair='" + marketPair + '\'' +
                ", peopleNum=" + peopleNum +
                '}';
    }
}
