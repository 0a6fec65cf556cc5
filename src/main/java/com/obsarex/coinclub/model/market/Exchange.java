/*
 * Describes one exchange: its name, slug, banner, last-update text and market pair count, plus a
 * twenty-four hour volume and percent changes over one, seven and thirty days. Every field is set
 * and read through a matching getter and setter with no checks, so unset numbers read 0 and unset
 * strings read null.
 */
package com.obsarex.coinclub.model.market;

public class Exchange {
    private String banner;
    /**
     * Kept as raw text; nothing here parses or orders it as a time.
     */
    private String lastUpdated;
    private String name;
    /**
     * An int count; negative values are not rejected.
     */
    private int numMarketPairs;
    private double percentChangeVolume24h;
    private double percentChangeVolume30d;
    private double percentChangeVolume7d;
    private String slug;
    /**
     * The underscore name gives the bean property volume_24h, unlike the camel-case names of the
     * other fields.
     */
    private double volume_24h;

    public String getBanner() {
        return banner;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getName() {
        return name;
    }

    public int getNumMarketPairs() {
        return numMarketPairs;
    }

    public double getPercentChangeVolume24h() {
        return percentChangeVolume24h;
    }

    public double getPercentChangeVolume30d() {
        return percentChangeVolume30d;
    }

    public double getPercentChangeVolume7d() {
        return percentChangeVolume7d;
    }

    public String getSlug() {
        return slug;
    }

    public double getVolume_24h() {
        return volume_24h;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumMarketPairs(int numMarketPairs) {
        this.numMarketPairs = numMarketPairs;
    }

    public void setPercentChangeVolume24h(double percentChangeVolume24h) {
        this.percentChangeVolume24h = percentChangeVolume24h;
    }

    public void setPercentChangeVolume30d(double percentChangeVolume30d) {
        this.percentChangeVolume30d = percentChangeVolume30d;
    }

    public void setPercentChangeVolume7d(double percentChangeVolume7d) {
        this.percentChangeVolume7d = percentChangeVolume7d;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setVolume_24h(double volume_24h) {
        this.volume_24h = volume_24h;
    }
}
