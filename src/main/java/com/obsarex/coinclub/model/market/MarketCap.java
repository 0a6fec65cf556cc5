/*
 * Describes one token in full: identity and ranking text, supply figures, a price with open, high,
 * low and close quotes, volume, and percent changes. It also holds social links, both as flat
 * fields and as a nested SocialInfo, and a nested TokenInfo. Every field is private, with a getter
 * and setter that store and return the value unchanged, so no figure here is derived from another;
 * market cap, for example, is not computed from price and supply. Unset numbers read 0, and unset
 * strings and nested objects read null.
 */
package com.obsarex.coinclub.model.market;

public class MarketCap {
    private String algorithm;
    private String banner;
    private double circulatingSupply;
    /**
     * Rank is a String, so sorting it as text puts "10" before "9"; parse it first to get numeric
     * order.
     */
    private String cmcRank;
    private String description;
    /**
     * Also a String; a numeric count needs parsing, which throws on empty or non-digit text.
     */
    private String exchangeNum;
    private String explorer;
    /**
     * The facebook, reddit and twitter fields and their point counts repeat the ones in
     * socialInfo. The two copies are stored independently, and setting one never updates the
     * other.
     */
    private String facebook;
    private String facebookPoints;
    private String id;
    /**
     * Stored as an int rather than a boolean, so any value can be set, not only 0 and 1.
     */
    private int isWatch;
    /**
     * Stored as given and not checked against price times circulating supply. A price of 2.0 with
     * a supply of 1000 gives 2000, but whatever value is set here is kept.
     */
    private double marketCap;
    private double marketQuoteClose;
    /**
     * Open, high, low and close are independent doubles; nothing enforces low ≤ open, close ≤
     * high, so callers must not assume that order.
     */
    private double marketQuoteHigh;
    private double marketQuoteLow;
    private double marketQuoteOpen;
    private double marketQuoteVolume;
    /**
     * Not compared with totalSupply or circulatingSupply. Since 0.0 is also the default, an unset
     * value cannot be told from a true zero.
     */
    private double maxSupply;
    private String name;
    private int numMarketPairs;
    /**
     * percentChange1h and percent_change_1h are separate fields; each keeps its own value and
     * neither setter touches the other.
     */
    private double percentChange1h;
    private double percentChange24h;
    private double percentChange7d;
    private double percent_change_1h;
    private double price;
    private String proofType;
    /**
     * Held as a long with no unit conversion; this class does not interpret it as a date.
     */
    private long publicTime;
    private String reddit;
    private String redditPoints;
    private String slug;
    /**
     * The nested object is held by reference; the getter returns the same instance, so changes to
     * it are seen through every holder.
     */
    private SocialInfo socialInfo;
    private String sourceCode;
    private String symbol;
    private String telegram;
    /**
     * The TokenInfo reference is stored as passed and is null until set.
     */
    private TokenInfo tokenInfo;
    private String topicId;
    private double totalSupply;
    /**
     * transaction, turnover and volume are three independent doubles; none is computed from the
     * others or from marketQuoteVolume.
     */
    private double transaction;
    private double turnover;
    private String twitter;
    private String twitterPoints;
    private double volume;
    private String website;
    /**
     * whitepaper, website and sourceCode are free text with no link check.
     */
    private String whitepaper;

    public String getAlgorithm() {
        return algorithm;
    }

    public String getBanner() {
        return banner;
    }

    public double getCirculatingSupply() {
        return circulatingSupply;
    }

    public String getCmcRank() {
        return cmcRank;
    }

    public String getDescription() {
        return description;
    }

    public String getExchangeNum() {
        return exchangeNum;
    }

    public String getExplorer() {
        return explorer;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFacebookPoints() {
        return facebookPoints;
    }

    public String getId() {
        return id;
    }

    public int getIsWatch() {
        return isWatch;
    }

    public double getMarketCap() {
        return marketCap;
    }

    public double getMarketQuoteClose() {
        return marketQuoteClose;
    }

    public double getMarketQuoteHigh() {
        return marketQuoteHigh;
    }

    public double getMarketQuoteLow() {
        return marketQuoteLow;
    }

    public double getMarketQuoteOpen() {
        return marketQuoteOpen;
    }

    public double getMarketQuoteVolume() {
        return marketQuoteVolume;
    }

    public double getMaxSupply() {
        return maxSupply;
    }

    public String getName() {
        return name;
    }

    public int getNumMarketPairs() {
        return numMarketPairs;
    }

    public double getPercentChange1h() {
        return percentChange1h;
    }

    public double getPercentChange24h() {
        return percentChange24h;
    }

    public double getPercentChange7d() {
        return percentChange7d;
    }

    public double getPercent_change_1h() {
        return percent_change_1h;
    }

    public double getPrice() {
        return price;
    }

    public String getProofType() {
        return proofType;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public String getReddit() {
        return reddit;
    }

    public String getRedditPoints() {
        return redditPoints;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Returns the stored instance itself, not a copy; it is null if setSocialInfo was never
     * called.
     */
    public SocialInfo getSocialInfo() {
        return socialInfo;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTelegram() {
        return telegram;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public String getTopicId() {
        return topicId;
    }

    public double getTotalSupply() {
        return totalSupply;
    }

    public double getTransaction() {
        return transaction;
    }

    public double getTurnover() {
        return turnover;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getTwitterPoints() {
        return twitterPoints;
    }

    public double getVolume() {
        return volume;
    }

    public String getWebsite() {
        return website;
    }

    public String getWhitepaper() {
        return whitepaper;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCirculatingSupply(double circulatingSupply) {
        this.circulatingSupply = circulatingSupply;
    }

    public void setCmcRank(String cmcRank) {
        this.cmcRank = cmcRank;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchangeNum(String exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public void setExplorer(String explorer) {
        this.explorer = explorer;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFacebookPoints(String facebookPoints) {
        this.facebookPoints = facebookPoints;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsWatch(int isWatch) {
        this.isWatch = isWatch;
    }

    /**
     * Accepts any double, including negative values or NaN, since no check is made.
     */
    public void setMarketCap(double marketCap) {
        this.marketCap = marketCap;
    }

    public void setMarketQuoteClose(double marketQuoteClose) {
        this.marketQuoteClose = marketQuoteClose;
    }

    public void setMarketQuoteHigh(double marketQuoteHigh) {
        this.marketQuoteHigh = marketQuoteHigh;
    }

    public void setMarketQuoteLow(double marketQuoteLow) {
        this.marketQuoteLow = marketQuoteLow;
    }

    public void setMarketQuoteOpen(double marketQuoteOpen) {
        this.marketQuoteOpen = marketQuoteOpen;
    }

    public void setMarketQuoteVolume(double marketQuoteVolume) {
        this.marketQuoteVolume = marketQuoteVolume;
    }

    public void setMaxSupply(double maxSupply) {
        this.maxSupply = maxSupply;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumMarketPairs(int numMarketPairs) {
        this.numMarketPairs = numMarketPairs;
    }

    public void setPercentChange1h(double percentChange1h) {
        this.percentChange1h = percentChange1h;
    }

    public void setPercentChange24h(double percentChange24h) {
        this.percentChange24h = percentChange24h;
    }

    public void setPercentChange7d(double percentChange7d) {
        this.percentChange7d = percentChange7d;
    }

    public void setPercent_change_1h(double percent_change_1h) {
        this.percent_change_1h = percent_change_1h;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProofType(String proofType) {
        this.proofType = proofType;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public void setReddit(String reddit) {
        this.reddit = reddit;
    }

    public void setRedditPoints(String redditPoints) {
        this.redditPoints = redditPoints;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Replaces the reference only; the flat facebook, reddit and twitter fields keep their old
     * values.
     */
    public void setSocialInfo(SocialInfo socialInfo) {
        this.socialInfo = socialInfo;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTotalSupply(double totalSupply) {
        this.totalSupply = totalSupply;
    }

    public void setTransaction(double transaction) {
        this.transaction = transaction;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setTwitterPoints(String twitterPoints) {
        this.twitterPoints = twitterPoints;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWhitepaper(String whitepaper) {
        this.whitepaper = whitepaper;
    }
}
