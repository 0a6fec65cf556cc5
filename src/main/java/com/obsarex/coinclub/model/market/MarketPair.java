/*
 * Describes one trading pair on an exchange: base and quote symbols, pair text, two prices, three
 * twenty-four hour volumes, and nested ExchangeInfo and TokenInfo objects held by reference.
 * Fields are stored and returned unchanged through getters and setters, so nothing is computed
 * here.
 */
package com.obsarex.coinclub.model.market;

public class MarketPair {
    /**
     * baseSymbol, quoteSymbol and marketPair are separate strings. marketPair is not built from
     * the two symbols, so all three must be set for them to agree.
     */
    private String baseSymbol;
    /**
     * Held by reference; the getter hands back the same instance, which is null until set.
     */
    private ExchangeInfo exchangeInfo;
    /**
     * exchangePrice and price are independent doubles; setting one leaves the other unchanged.
     */
    private double exchangePrice;
    /**
     * The base and quote volumes are stored apart from volume24h. None is derived from another,
     * for instance by multiplying by price.
     */
    private double exchangeVolume24hBase;
    private double exchangeVolume24hQuote;
    private String id;
    private String marketPair;
    private String name;
    private double price;
    private String quoteSymbol;
    private String slug;
    private TokenInfo tokenInfo;
    private double volume24h;

    public String getBaseSymbol() {
        return baseSymbol;
    }

    public ExchangeInfo getExchangeInfo() {
        return exchangeInfo;
    }

    public double getExchangePrice() {
        return exchangePrice;
    }

    public double getExchangeVolume24hBase() {
        return exchangeVolume24hBase;
    }

    public double getExchangeVolume24hQuote() {
        return exchangeVolume24hQuote;
    }

    public String getId() {
        return id;
    }

    public String getMarketPair() {
        return marketPair;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getQuoteSymbol() {
        return quoteSymbol;
    }

    public String getSlug() {
        return slug;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public double getVolume24h() {
        return volume24h;
    }

    public void setBaseSymbol(String baseSymbol) {
        this.baseSymbol = baseSymbol;
    }

    public void setExchangeInfo(ExchangeInfo exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    public void setExchangePrice(double exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public void setExchangeVolume24hBase(double exchangeVolume24hBase) {
        this.exchangeVolume24hBase = exchangeVolume24hBase;
    }

    public void setExchangeVolume24hQuote(double exchangeVolume24hQuote) {
        this.exchangeVolume24hQuote = exchangeVolume24hQuote;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarketPair(String marketPair) {
        this.marketPair = marketPair;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuoteSymbol(String quoteSymbol) {
        this.quoteSymbol = quoteSymbol;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void setVolume24h(double volume24h) {
        this.volume24h = volume24h;
    }
}
