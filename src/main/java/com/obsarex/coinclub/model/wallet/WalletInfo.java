/*
 * Plain record for an on-chain wallet account with four string fields and their accessors. It
 * shares its simple name with the task package's WalletInfo, so the import decides which class a
 * file gets.
 */
package com.obsarex.coinclub.model.wallet;

public class WalletInfo {


    private String exchangeWalletAddress;
    /**
     * chainCount is text, so any arithmetic on it needs parsing first.
     */
    private String chainCount;
    private String id;
    private String userId;

    public String getExchangeWalletAddress() {
        return exchangeWalletAddress;
    }

    public void setExchangeWalletAddress(String exchangeWalletAddress) {
        this.exchangeWalletAddress = exchangeWalletAddress;
    }

    public String getChainCount() {
        return chainCount;
    }

    public void setChainCount(String chainCount) {
        this.chainCount = chainCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
