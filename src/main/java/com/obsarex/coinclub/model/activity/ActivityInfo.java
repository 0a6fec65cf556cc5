/*
 * Holds two independent int status codes and a wallet address string for an activity; nothing here
 * ties the two status fields to each other or to the address.
 */
package com.obsarex.coinclub.model.activity;

public class ActivityInfo {

    /**
     * Separate from activityStatus below; setting one never changes the other, and both read 0
     * until set.
     */
    private int status;
    private String walletAddress;
    private int activityStatus;

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }
}
