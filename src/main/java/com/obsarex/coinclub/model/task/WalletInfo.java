/*
 * Parcelable holder for wallet exchange and withdrawal settings, so a WalletInfo can be passed
 * between Android components. writeToParcel and the Parcel constructor must stay in step, because
 * CREATOR rebuilds an object by reading fields back in the exact order and type they were written:
 * two strings, six doubles, then three strings.
 */
package com.obsarex.coinclub.model.task;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletInfo  implements Parcelable {
    /**
     * Strings start as a single space and amounts as 0.0 or "0.00", so a fresh object has no null
     * field before it is filled.
     */
    public String  id = " ";
    public String currencyExchangeSwitch = " ";
    public double minBTCWithdrawQuota  = 0.0;
    public double minBTCWithdrawFee = 0.0;
    public double minETHWithdrawQuota = 0.0;
    public double minETHWithdrawFee = 0.0;
    public double btcExchangeRate = 0.0;
    public double ethExchangeRate = 0.0;
    public String exchangeDescriptionl = " ";
    public String withdrawDescription = " ";
    public String btcOrEthAmount = "0.00";
    public WalletInfo(){}

    /**
     * Reads in the same order writeToParcel writes, and reordering either side alone shifts every
     * later value.
     */
    protected WalletInfo (Parcel in) {
         id = in.readString();
        currencyExchangeSwitch = in.readString();
        minBTCWithdrawQuota = in.readDouble();
        minBTCWithdrawFee = in.readDouble();
        minETHWithdrawQuota = in.readDouble();
        minETHWithdrawFee = in.readDouble();
        btcExchangeRate = in.readDouble();
        ethExchangeRate = in.readDouble();
        exchangeDescriptionl = in.readString();
        withdrawDescription = in.readString();
        btcOrEthAmount = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(currencyExchangeSwitch);
        dest.writeDouble(minBTCWithdrawQuota);
        dest.writeDouble(minBTCWithdrawFee);
        dest.writeDouble(minETHWithdrawQuota);
        dest.writeDouble(minETHWithdrawFee);
        dest.writeDouble(btcExchangeRate);
        dest.writeDouble(ethExchangeRate);
        dest.writeString(exchangeDescriptionl);
        dest.writeString(withdrawDescription);
        dest.writeString(btcOrEthAmount);
    }
    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            // Only the array is allocated; its slots start null.
            return new WalletInfo[size];
        }
    };



}
