/*
 * Wraps a list of Change entries under the property name tokenList; the list is null until it is
 * set.
 */
package com.obsarex.coinclub.model.market;

import java.util.List;

public class ChangeList {
    private List<Change> tokenList;

    public List<Change> getTokenList() {
        return tokenList;
    }

    public void setTokenList(List<Change> tokenList) {
        this.tokenList = tokenList;
    }
}
