/*
 * Holds prizeType, drawTime and a nested account snapshot. Parceling carries only the two ints,
 * prizeType and then drawTime, so account is null on an instance rebuilt through CREATOR. The
 * nested AccountBean repeats LotteryBean.AccountBean field for field, but it is a distinct,
 * non-Parcelable type.
 */
package com.obsarex.coinclub.model.home.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 幸运大抽奖的抽奖
 **/
public class LotteryDrawBean implements Parcelable {

    private int prizeType;
    private int drawTime;
    private AccountBean account;

    /**
     * Reads prizeType before drawTime to match writeToParcel. Both are ints, so swapping the two
     * reads would exchange the values silently rather than throw.
     */
    protected LotteryDrawBean(Parcel in) {
        prizeType = in.readInt();
        drawTime = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this required public static final CREATOR
     * field.
     */
    public static final Creator<LotteryDrawBean> CREATOR = new Creator<LotteryDrawBean>() {
        @Override
        public LotteryDrawBean createFromParcel(Parcel in) {
            return new LotteryDrawBean(in);
        }

        @Override
        public LotteryDrawBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new LotteryDrawBean[size];
        }
    };

    /**
     * Returns the account as set; the Parcel constructor never fills it.
     */
    public AccountBean getAccount() {
        return account;
    }

    public int getDrawTime() {
        return drawTime;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public void setDrawTime(int drawTime) {
        this.drawTime = drawTime;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Example: writing prizeType 2 and then drawTime 5 reads back as 2 and 5 only while the
        // reader keeps this order; a reader that took drawTime first would get 2 for it.
        parcel.writeInt(prizeType);
        parcel.writeInt(drawTime);
    }

    /**
     * This account snapshot has the same fields as LotteryBean.AccountBean, but the two types are
     * unrelated, so a value of one cannot be assigned to the other.
     */
    public static class AccountBean {

        private String id;
        private int userId;
        /**
         * The Object-typed addresses are returned exactly as set, and callers must cast them.
         */
        private Object walletAddress;
        private Object erc20Address;
        /**
         * Balances and quotas are doubles, and no setter checks their sign or range.
         */
        private double balance;
        private double btcBalance;
        private int status;
        private double ethBalance;
        private double btcQuota;
        private double ethQuota;
        private long utime;

        public String getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public Object getWalletAddress() {
            return walletAddress;
        }

        public Object getErc20Address() {
            return erc20Address;
        }

        public double getBalance() {
            return balance;
        }

        public double getBtcBalance() {
            return btcBalance;
        }

        public int getStatus() {
            return status;
        }

        public double getEthBalance() {
            return ethBalance;
        }

        public double getBtcQuota() {
            return btcQuota;
        }

        public double getEthQuota() {
            return ethQuota;
        }

        public long getUtime() {
            return utime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWalletAddress(Object walletAddress) {
            this.walletAddress = walletAddress;
        }

        public void setErc20Address(Object erc20Address) {
            this.erc20Address = erc20Address;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setBtcBalance(double btcBalance) {
            this.btcBalance = btcBalance;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setEthBalance(double ethBalance) {
            this.ethBalance = ethBalance;
        }

        public void setBtcQuota(double btcQuota) {
            this.btcQuota = btcQuota;
        }

        public void setEthQuota(double ethQuota) {
            this.ethQuota = ethQuota;
        }

        public void setUtime(long utime) {
            this.utime = utime;
        }
    }
}
