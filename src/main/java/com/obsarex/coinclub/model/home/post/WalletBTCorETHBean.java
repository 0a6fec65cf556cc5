/*
 * Wraps a list of BillingBean records, each a set of ids, amounts, fee and status values with
 * plain accessors. The outer class is Parcelable, but its Parcel constructor reads nothing and
 * writeToParcel writes nothing. So the list does not travel through a Parcel, and an instance
 * rebuilt by CREATOR has billing at null. BillingBean itself is not Parcelable.
 */
package com.obsarex.coinclub.model.home.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * BTC 和 ETH 钱包的统一实体类
 **/
public class WalletBTCorETHBean implements Parcelable {
    private List<BillingBean> billing;

    /**
     * Reads no bytes, which matches writeToParcel writing none; if either side gains fields, the
     * two must stay in step.
     */
    protected WalletBTCorETHBean(Parcel in) {

    }

    /**
     * Android's Parcelable mechanism requires this public static final field to unmarshal
     * instances.
     */
    public static final Creator<WalletBTCorETHBean> CREATOR = new Creator<WalletBTCorETHBean>() {
        @Override
        public WalletBTCorETHBean createFromParcel(Parcel in) {
            return new WalletBTCorETHBean(in);
        }

        @Override
        public WalletBTCorETHBean[] newArray(int size) {
            return new WalletBTCorETHBean[size];
        }
    };

    /**
     * Returns the stored list reference rather than a copy, so callers can change the bean's
     * contents through it.
     */
    public List<BillingBean> getBilling() {
        return billing;
    }

    public void setBilling(List<BillingBean> billing) {
        this.billing = billing;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * One billing record, in which every field is set only through its setter and read back
     * unchanged.
     */
    public static class BillingBean {

        private int id;
        private int type;
        private int walletType;
        private int userId;
        /**
         * walletAddress is typed Object, so the getter returns whatever was set, and callers must
         * cast it.
         */
        private Object walletAddress;
        /**
         * The quantities and fee are doubles stored as given, with no check of sign or range.
         */
        private double currencyQuantity;
        private double ccuQuantity;
        private String description;
        private double fee;
        /**
         * inout is a plain int with no checked set of values.
         */
        private int inout;
        private int status;
        /**
         * ctime is a long, wide enough for values beyond the int range.
         */
        private long ctime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getWalletType() {
            return walletType;
        }

        public int getUserId() {
            return userId;
        }

        public Object getWalletAddress() {
            return walletAddress;
        }

        public double getCurrencyQuantity() {
            return currencyQuantity;
        }

        public double getCcuQuantity() {
            return ccuQuantity;
        }

        public String getDescription() {
            return description;
        }

        public double getFee() {
            return fee;
        }

        public int getInout() {
            return inout;
        }

        public int getStatus() {
            return status;
        }

        public long getCtime() {
            return ctime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWalletType(int walletType) {
            this.walletType = walletType;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWalletAddress(Object walletAddress) {
            this.walletAddress = walletAddress;
        }

        public void setCurrencyQuantity(double currencyQuantity) {
            this.currencyQuantity = currencyQuantity;
        }

        public void setCcuQuantity(double ccuQuantity) {
            this.ccuQuantity = ccuQuantity;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public void setInout(int inout) {
            this.inout = inout;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }
    }
}
