/*
 * Wraps a list of MarketCap entries as tokenList; it is null until setTokenList is called.
 */
package com.obsarex.coinclub.model.market;

import java.util.List;

public class MarketCapList {
    private List<MarketCap> tokenList;

    public List<MarketCap> getTokenList() {
        return tokenList;
    }

    public void setTokenList(List<MarketCap> tokenList) {
        this.tokenList = tokenList;
    }
}
