/*
 * Holds lottery state: drawTime as an int, drawFee as a double, an ad flag kept as a String, an
 * account snapshot in the nested AccountBean and a list of nested ListBean entries. The class is
 * Parcelable, but writeToParcel and the Parcel constructor carry only drawTime and drawFee, in
 * that order. An instance rebuilt through CREATOR therefore has account, isEnableAd and list at
 * null. Neither nested class is Parcelable, and outside the Parcel path all state arrives through
 * setters.
 */
package com.obsarex.coinclub.model.home.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 幸运大抽奖
 **/
public class LotteryBean implements Parcelable {

    private int drawTime;
    private AccountBean account;
    private double drawFee;
    private String isEnableAd;
    private List<ListBean> list;

    /**
     * Reads the int and then the double, in the order writeToParcel writes them, because a Parcel
     * holds no field names and is read strictly in sequence. This is the only declared
     * constructor, so the class has no no-arg constructor.
     */
    protected LotteryBean(Parcel in) {
        drawTime = in.readInt();
        drawFee = in.readDouble();
    }

    /**
     * Android's Parcelable mechanism looks up this public static final field named CREATOR to
     * rebuild instances, and createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<LotteryBean> CREATOR = new Creator<LotteryBean>() {
        @Override
        public LotteryBean createFromParcel(Parcel in) {
            return new LotteryBean(in);
        }

        @Override
        public LotteryBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new LotteryBean[size];
        }
    };

    public AccountBean getAccount() {
        return account;
    }

    public double getDrawFee() {
        return drawFee;
    }

    public int getDrawTime() {
        return drawTime;
    }

    /**
     * isEnableAd is a String, not a boolean, and is returned exactly as set; it is null on an
     * instance rebuilt from a Parcel.
     */
    public String getIsEnableAd() {
        return isEnableAd;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public void setDrawFee(double drawFee) {
        this.drawFee = drawFee;
    }

    public void setDrawTime(int drawTime) {
        this.drawTime = drawTime;
    }

    public void setIsEnableAd(String isEnableAd) {
        this.isEnableAd = isEnableAd;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must mirror the constructor's read order, so a new field has to go into
        // both at the same position.
        parcel.writeInt(drawTime);
        parcel.writeDouble(drawFee);
    }

    /**
     * This account snapshot is a separate type from LotteryDrawBean.AccountBean even though the
     * fields are identical, so a value of one cannot be assigned to the other.
     */
    public static class AccountBean {

        private String id;
        private int userId;
        /**
         * walletAddress and erc20Address are typed Object, so their getters return whatever was
         * set, and callers must cast.
         */
        private Object walletAddress;
        private Object erc20Address;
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

    /**
     * One entry of the list. Like AccountBean, it has only fields with getters and setters.
     */
    public static class ListBean {

        private int id;
        private int type;
        private String name;
        private String description;
        /**
         * icon and unit are typed Object, and their getters hand back the set value with no
         * conversion.
         */
        private Object icon;
        /**
         * reward and rate are doubles with no range check, so any value, including a negative one,
         * is stored as given.
         */
        private double reward;
        private double rate;
        private int status;
        private long ctime;
        private Object unit;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Object getIcon() {
            return icon;
        }

        public double getReward() {
            return reward;
        }

        public double getRate() {
            return rate;
        }

        public int getStatus() {
            return status;
        }

        public long getCtime() {
            return ctime;
        }

        public Object getUnit() {
            return unit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }
    }
}
