/*
 * Holds wallet settings in a nested ConfigBean, whose fields carry withdrawal minimums and fees
 * for BTC and ETH, exchange rates, two description texts, a status code and an id. ConfigBean
 * implements Parcelable by writing its twelve fields in one fixed order and reading them back in
 * that same order, so an instance can travel through an Android Parcel. The outer class exposes
 * the nested object through a getter and a setter and has its own CREATOR and Parcelable methods.
 */
package com.obsarex.coinclub.model.home.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包配置信息
 */
public class WalletConfigBean implements Parcelable {

    /**
     * Public, with a getter and setter as well; it starts as null and holds whatever ConfigBean
     * was last assigned through the field or setWalletConfig.
     */
    public ConfigBean walletConfig;

    public static class ConfigBean implements Parcelable {

        public String id;
        /**
         * Stored as a String, unlike the numeric quotas and rates beside it; a null value goes
         * through writeString and readString and comes back as null.
         */
        public String currencyExchangeSwitch;
        /**
         * The withdrawal quotas and fees are plain doubles that default to 0.0 when unset, and
         * each is written and read as a raw double.
         */
        public double minBTCWithdrawQuota;
        public double minBTCWithdrawFee;
        public double minETHWithdrawQuota;
        public double minETHWithdrawFee;
        public double btcExchangeRate;
        public double ethExchangeRate;
        public String exchangeDescription;
        public String withdrawDescription;
        public int status;
        /**
         * Unlike btcExchangeRate and ethExchangeRate this rate is a String, so a caller must parse
         * it before doing arithmetic with it.
         */
        public String ccuExchangeRate;

        /**
         * Rebuilds a ConfigBean through the protected Parcel constructor; newArray only allocates
         * an array of nulls of the given size, as the Parcelable contract expects.
         */
        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel in) {
                return new ConfigBean(in);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };

        /**
         * Leaves the strings null, the doubles 0.0 and status 0, for code that fills the bean
         * through setters or direct field access.
         */
        public ConfigBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: two strings, six doubles, two strings,
         * one int, one string. Swapping two of the doubles here would not throw; it would silently
         * put, for example, the BTC fee into minBTCWithdrawQuota, so both methods must always
         * change together.
         */
        protected ConfigBean(Parcel in) {
            id = in.readString();
            currencyExchangeSwitch = in.readString();
            minBTCWithdrawQuota = in.readDouble();
            minBTCWithdrawFee = in.readDouble();
            minETHWithdrawQuota = in.readDouble();
            minETHWithdrawFee = in.readDouble();
            btcExchangeRate = in.readDouble();
            ethExchangeRate = in.readDouble();
            exchangeDescription = in.readString();
            withdrawDescription = in.readString();
            status = in.readInt();
            ccuExchangeRate = in.readString();
        }

        public double getBtcExchangeRate() {
            return btcExchangeRate;
        }

        public String getCcuExchangeRate() {
            return ccuExchangeRate;
        }

        public String getCurrencyExchangeSwitch() {
            return currencyExchangeSwitch;
        }

        public double getEthExchangeRate() {
            return ethExchangeRate;
        }

        public String getExchangeDescription() {
            return exchangeDescription;
        }

        public String getId() {
            return id;
        }

        public double getMinBTCWithdrawFee() {
            return minBTCWithdrawFee;
        }

        public double getMinBTCWithdrawQuota() {
            return minBTCWithdrawQuota;
        }

        public double getMinETHWithdrawFee() {
            return minETHWithdrawFee;
        }

        public double getMinETHWithdrawQuota() {
            return minETHWithdrawQuota;
        }

        public int getStatus() {
            return status;
        }

        public String getWithdrawDescription() {
            return withdrawDescription;
        }

        public void setBtcExchangeRate(double btcExchangeRate) {
            this.btcExchangeRate = btcExchangeRate;
        }

        public void setCcuExchangeRate(String ccuExchangeRate) {
            this.ccuExchangeRate = ccuExchangeRate;
        }

        public void setCurrencyExchangeSwitch(String currencyExchangeSwitch) {
            this.currencyExchangeSwitch = currencyExchangeSwitch;
        }

        public void setEthExchangeRate(double ethExchangeRate) {
            this.ethExchangeRate = ethExchangeRate;
        }

        public void setExchangeDescription(String exchangeDescription) {
            this.exchangeDescription = exchangeDescription;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMinBTCWithdrawFee(double minBTCWithdrawFee) {
            this.minBTCWithdrawFee = minBTCWithdrawFee;
        }

        public void setMinBTCWithdrawQuota(double minBTCWithdrawQuota) {
            this.minBTCWithdrawQuota = minBTCWithdrawQuota;
        }

        public void setMinETHWithdrawFee(double minETHWithdrawFee) {
            this.minETHWithdrawFee = minETHWithdrawFee;
        }

        public void setMinETHWithdrawQuota(double minETHWithdrawQuota) {
            this.minETHWithdrawQuota = minETHWithdrawQuota;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWithdrawDescription(String withdrawDescription) {
            this.withdrawDescription = withdrawDescription;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same twelve values in the order the Parcel constructor reads them; flags are
         * not used, since every field is a primitive or a String.
         */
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
            dest.writeString(exchangeDescription);
            dest.writeString(withdrawDescription);
            dest.writeInt(status);
            dest.writeString(ccuExchangeRate);
        }
    }

    public ConfigBean getWalletConfig() {
        return walletConfig;
    }

    public void setWalletConfig(ConfigBean walletConfig) {
        this.walletConfig = walletConfig;
    }

    /**
     * Creator for the outer class; createFromParcel delegates to the protected Parcel constructor
     * and newArray allocates an array of nulls.
     */
    public static final Creator<WalletConfigBean> CREATOR = new Creator<WalletConfigBean>() {
        @Override
        public WalletConfigBean createFromParcel(Parcel in) {
            return new WalletConfigBean(in);
        }

        @Override
        public WalletConfigBean[] newArray(int size) {
            return new WalletConfigBean[size];
        }
    };

    protected WalletConfigBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
