/*
 * Read-only holder of one banner string; nothing here assigns it.
 */
package com.obsarex.coinclub.model.market;

public class ExchangeInfo {
    private String banner;

    public String getBanner() {
        return banner;
    }
}
