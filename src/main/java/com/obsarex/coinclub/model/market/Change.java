/*
 * Holds one token's symbol, topic id and percent changes over one hour and twenty-four hours,
 * exposed through plain getters and setters.
 */
package com.obsarex.coinclub.model.market;

public class Change {
    private double percentChange1h;
    private double percentChange24h;
    /**
     * A second one-hour field kept apart from percentChange1h; neither setter updates the other,
     * so each reads 0.0 until it is set on its own.
     */
    private double percent_change_1h;
    private String symbol;
    private String topicId;

    public double getPercentChange1h() {
        return percentChange1h;
    }

    public double getPercentChange24h() {
        return percentChange24h;
    }

    public double getPercent_change_1h() {
        return percent_change_1h;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setPercentChange1h(double percentChange1h) {
        this.percentChange1h = percentChange1h;
    }

    public void setPercentChange24h(double percentChange24h) {
        this.percentChange24h = percentChange24h;
    }

    public void setPercent_change_1h(double percent_change_1h) {
        this.percent_change_1h = percent_change_1h;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
