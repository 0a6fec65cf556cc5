/*
 * Groups the three parts of one analysis result: a list of exchanges, a list of market pairs and a
 * SocialInfo object. Each stays null until its setter runs. The getters return the stored
 * references, so changes made through them show up here.
 */
package com.obsarex.coinclub.model.market.detail;

import com.obsarex.coinclub.model.market.SocialInfo;

import java.util.List;

public class AnalysisData {
    private List<AnalysisExchange> exchangeList;
    private List<AnalysisMarketPair> marketPairList;
    private SocialInfo tokenInfo;

    public List<AnalysisExchange> getExchangeList() {
        return exchangeList;
    }

    public List<AnalysisMarketPair> getMarketPairList() {
        return marketPairList;
    }

    public SocialInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setExchangeList(List<AnalysisExchange> exchangeList) {
        this.exchangeList = exchangeList;
    }

    public void setMarketPairList(List<AnalysisMarketPair> marketPairList) {
        this.marketPairList = marketPairList;
    }

    public void setTokenInfo(SocialInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
}
