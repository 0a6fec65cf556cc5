/*
 * Describes one exchange entry: an integer hot value, identity fields, social and website links,
 * trading volumes over twenty-four hours, seven and thirty days, and their percent changes. All
 * sixteen fields are private, each with a matching getter, and a setter that stores the argument
 * unchanged, so no value is computed or checked here.
 */
package com.obsarex.coinclub.model.market;

public class Hot {
    private String banner;
    /**
     * A plain int with no range check; nothing in this class ranks or sorts by it.
     */
    private int hot;
    /**
     * The id is held as a String, not a number, so comparisons must use equals.
     */
    private String id;
    private String name;
    private int numMarketPairs;
    /**
     * Percent changes are stored as given; nothing here ties them to the volume fields.
     */
    private double percentChangeVolume24h;
    private double percentChangeVolume30d;
    private double percentChangeVolume7d;
    private String slug;
    /**
     * Telegram, twitter and website are free text; no link format is checked.
     */
    private String telegram;
    private String twitter;
    /**
     * volume24h and volume_24h are two separate fields with separate accessors; setting one leaves
     * the other at its last value, 0.0 by default.
     */
    private double volume24h;
    private double volume30d;
    private double volume7d;
    /**
     * JavaBean naming gives this the property volume_24h, distinct from volume24h.
     */
    private double volume_24h;
    private String website;

    public String getBanner() {
        return banner;
    }

    public int getHot() {
        return hot;
    }

    public String getId() {
        return id;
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

    public String getTelegram() {
        return telegram;
    }

    public String getTwitter() {
        return twitter;
    }

    public double getVolume24h() {
        return volume24h;
    }

    public double getVolume30d() {
        return volume30d;
    }

    public double getVolume7d() {
        return volume7d;
    }

    public double getVolume_24h() {
        return volume_24h;
    }

    public String getWebsite() {
        return website;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setVolume24h(double volume24h) {
        this.volume24h = volume24h;
    }

    public void setVolume30d(double volume30d) {
        this.volume30d = volume30d;
    }

    public void setVolume7d(double volume7d) {
        this.volume7d = volume7d;
    }

    public void setVolume_24h(double volume_24h) {
        this.volume_24h = volume_24h;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
