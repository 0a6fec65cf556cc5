/*
 * Wraps a list of MarketPair entries; the property is spelled marketpairList, with a lower-case p.
 */
package com.obsarex.coinclub.model.market;

import java.util.List;

public class MarketPairList {
    private List<MarketPair> marketpairList;

    public List<MarketPair> getMarketpairList() {
        return marketpairList;
    }

    public void setMarketpairList(List<MarketPair> marketpairList) {
        this.marketpairList = marketpairList;
    }
}
