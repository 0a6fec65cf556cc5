/*
 * Wraps a single wallet-package WalletInfo under chainAccount, which stays null until set.
 */
package com.obsarex.coinclub.model.wallet;

public class WalletInfoData {

    private WalletInfo chainAccount;

    public WalletInfo getChainAccount() {
        return chainAccount;
    }

    public void setChainAccount(WalletInfo chainAccount) {
        this.chainAccount = chainAccount;
    }
}
