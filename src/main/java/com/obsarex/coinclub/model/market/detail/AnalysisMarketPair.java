/*
 * Pairs a market pair name with its 24-hour volume; unlike AnalysisExchange it defines no
 * ordering.
 */
package com.obsarex.coinclub.model.market.detail;

public class AnalysisMarketPair {
    private String marketPair;
    private double volume24h;

    public String getMarketPair() {
        return marketPair;
    }

    public double getVolume24h() {
        return volume24h;
    }

    public void setMarketPair(String marketPair) {
        this.marketPair = marketPair;
    }

    public void setVolume24h(double volume24h) {
        this.volume24h = volume24h;
    }
}
