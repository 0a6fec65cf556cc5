/*
 * Pairs an exchange slug with a 24-hour volume, and the class also acts as a Comparator that
 * orders such objects by that volume.
 */
package com.obsarex.coinclub.model.market.detail;

import java.util.Comparator;

public class AnalysisExchange implements Comparator {
    private String slug;
    private double volume24h;

    /**
     * Ignores this instance's own fields, so any instance can serve as the comparator. It sorts
     * ascending: volumes 5.0 and 3.0 give 1, and 3.0 and 5.0 give -1. Equal volumes, a NaN volume,
     * or an argument that is not an AnalysisExchange all give 0.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof AnalysisExchange && o2 instanceof AnalysisExchange) {
            AnalysisExchange exchange1 = (AnalysisExchange) o1;
            AnalysisExchange exchange2 = (AnalysisExchange) o2;
            if (exchange1.getVolume24h() > exchange2.getVolume24h())
                return 1;
            else if (exchange1.getVolume24h() < exchange2.getVolume24h())
                return -1;
        }

        return 0;
    }

    public String getSlug() {
        return slug;
    }

    public double getVolume24h() {
        return volume24h;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setVolume24h(double volume24h) {
        this.volume24h = volume24h;
    }
}
