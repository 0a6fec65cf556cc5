/*
 * Wraps a single Introduce object, which stays null until setTokenInfo is called.
 */
package com.obsarex.coinclub.model.market.detail;

public class IntroduceData {
    private Introduce tokenInfo;

    public Introduce getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(Introduce tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
}
