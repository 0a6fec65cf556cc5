/*
 * Holds one price event for a coin: low, current, high, open and close prices, the change against
 * the open, an event type, a symbol and a timestamp. Every price is kept as a String, so callers
 * must parse before comparing or doing arithmetic, and nothing checks that the values agree with
 * one another.
 */
package com.obsarex.coinclub.model.websocket;

public class SocketPrediction {

    /**
     * lowPrice 最低价
     * price 现价
     * highPrice 最高价
     * openPrice 开盘价
     * eventType 事件类型
     * closePrice 收盘价
     * priceChangePercent 对比开盘的价格变化百分比
     * symbol 币种
     * timestamp 时间戳——unixstamp
     */

    private String lowPrice;
    private String price;
    private String highPrice;
    private String openPrice;
    private String eventType;
    private String closePrice;
    private String priceChangePercent;
    private String symbol;
    /**
     * The only non-text field; if never set it stays 0, which reads as the epoch.
     */
    private long timestamp;

    public String getClosePrice() {
        return closePrice;
    }

    public String getEventType() {
        return eventType;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceChangePercent() {
        return priceChangePercent;
    }

    public String getSymbol() {
        return symbol;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceChangePercent(String priceChangePercent) {
        this.priceChangePercent = priceChangePercent;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Puts symbol first, then the other fields in declaration order. String values are quoted,
        // and a null one prints as the text null inside quotes, while timestamp prints bare, for
        // example SocketPrediction{symbol='BTC', lowPrice='null', ..., timestamp=0}.
        return "SocketPrediction{" +
                "symbol='" + symbol + '\'' +
                ", lowPrice='" + lowPrice + '\'' +
                ", price='" + price + '\'' +
                ", highPrice='" + highPrice + '\'' +
                ", openPrice='" + openPrice + '\'' +
                ", eventType='" + eventType + '\'' +
                ", closePrice='" + closePrice + '\'' +
                ", priceChangePercent='" + priceChangePercent + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
