/*
 * Wraps a list of Hot entries; its property is named exchangeList, not tokenList.
 */
package com.obsarex.coinclub.model.market;

import java.util.List;

public class HotList {
    private List<Hot> exchangeList;

    public List<Hot> getExchangeList() {
        return exchangeList;
    }

    public void setExchangeList(List<Hot> exchangeList) {
        this.exchangeList = exchangeList;
    }
}
