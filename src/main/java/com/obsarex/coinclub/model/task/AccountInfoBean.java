/*
 * Holds an account record plus a rank string, with the record itself in the nested AccountBean.
 * Every field is public, so callers may read or assign it directly or through the matching getter
 * and setter, which touch the same field. AccountBean groups balances and quotas as doubles,
 * identifiers, a long utime and two address strings, and no method here computes or checks any of
 * them.
 */
package com.obsarex.coinclub.model.task;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Silences Android lint's ParcelCreator check for this class.
 */
@SuppressLint("ParcelCreator")
public class AccountInfoBean implements Parcelable {

    /**
     * Null until assigned, since no constructor or method here creates it.
     */
    public AccountBean account;
    public String rankValue;

    public String getRankValue() {
        return rankValue;
    }

    public void setRankValue(String rankValue) {
        this.rankValue = rankValue;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Account record whose fields start at Java defaults (0, 0.0, 0L, null) until set, so a zero
     * balance and a balance never assigned look the same.
     */
    public static class AccountBean implements Parcelable {

        public double balance;
        public int userId;
        public int status;
        /**
         * id is a String while userId is an int, and nothing here relates the two.
         */
        public String id;
        public double btcBalance;
        /**
         * Plain long with no unit fixed by this class.
         */
        public long utime;
        public String walletAddress;
        public String erc20Address;
        public double btcQuota;
        public double ethBalance;
        public double ethQuota;

        public double getBalance() {
            return balance;
        }

        public int getUserId() {
            return userId;
        }

        public int getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public double getBtcBalance() {
            return btcBalance;
        }

        public long getUtime() {
            return utime;
        }

        public String getWalletAddress(){
            return walletAddress;
        }

        public String getErc20Address(){
            return erc20Address;
        }

        public double getBtcQuota() {
            return btcQuota;
        }

        public double getEthBalance() {
            return ethBalance;
        }

        public double getEthQuota() {
            return ethQuota;
        }


        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBtcBalance(double btcBalance) {
            this.btcBalance = btcBalance;
        }

        public void setUtime(long utime) {
            this.utime = utime;
        }

        public void setWalletAddress(String walletAddress) {
            this.walletAddress = walletAddress;
        }

        public void setErc20Address(String erc20Address) {
            this.erc20Address = erc20Address;
        }

        public void setBtcQuota(double btcQuota) {
            this.btcQuota = btcQuota;
        }

        public void setEthBalance(double ethBalance) {
            this.ethBalance = ethBalance;
        }

        public void setEthQuota(double ethQuota) {
            this.ethQuota = ethQuota;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

    }
}
