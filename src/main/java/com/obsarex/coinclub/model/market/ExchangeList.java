/*
 * Wraps a list of Exchange entries as tokenList; the getter returns the very list passed in.
 */
package com.obsarex.coinclub.model.market;

import java.util.List;

public class ExchangeList {
    private List<Exchange> tokenList;

    public List<Exchange> getTokenList() {
        return tokenList;
    }

    public void setTokenList(List<Exchange> tokenList) {
        this.tokenList = tokenList;
    }
}
