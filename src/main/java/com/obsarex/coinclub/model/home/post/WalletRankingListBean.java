/*
 * Carries a ranking: the current user's id, rank, name, account value and avatar, a rank value
 * with an update time, and a list of AccountRankBean entries for other users. It is Parcelable;
 * the seven scalar fields are written and read in one fixed order and the list is marshalled last
 * through Parcel.writeList and readList, which handle each entry as a Serializable object. Getters
 * and setters expose every field of the bean and of its entries.
 */
package com.obsarex.coinclub.model.home.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalletRankingListBean implements Parcelable {

    /**
     * myId is a String while each entry's userId is an int, so matching the current user against
     * the list needs a conversion.
     */
    private String myId;
    private int myRank;
    private String myName;
    private double myAccount;
    private double rankValue;
    private String updateTime;
    private String myHeadPic;
    /**
     * Null after the no-arg constructor until set; after unparcelling it is never null, because
     * the Parcel constructor always creates a new ArrayList before reading into it.
     */
    private List<AccountRankBean> AccountRank;

    // Serializable so that Parcel.writeList can marshal the entries
    public static class AccountRankBean implements Serializable {

        /**
         * Each entry is written whole by writeList as a Serializable object, so any field added
         * here must itself be serializable or writeToParcel throws at run time.
         */
        private int userId;
        private String userName;
        private int rank;
        private double account;
        private String headPic;

        public double getAccount() {
            return account;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getRank() {
            return rank;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Creator that rebuilds the bean through the protected Parcel constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<WalletRankingListBean> CREATOR = new Creator<WalletRankingListBean>() {
        @Override
        public WalletRankingListBean createFromParcel(Parcel in) {
            return new WalletRankingListBean(in);
        }

        @Override
        public WalletRankingListBean[] newArray(int size) {
            return new WalletRankingListBean[size];
        }
    };

    /**
     * Empty bean for setter-based filling; here AccountRank stays null, unlike after unparcelling.
     */
    public WalletRankingListBean() {
    }

    /**
     * Same order as writeToParcel: id, rank, name, account, rankValue, headPic, updateTime, then the list. Any
     * change must be made on both sides.
     */
    protected WalletRankingListBean(Parcel in) {
        myId = in.readString();
        myRank = in.readInt();
        myName = in.readString();
        myAccount = in.readDouble();
        rankValue = in.readDouble();
        myHeadPic = in.readString();
        updateTime = in.readString();
        // A fresh list is needed because readList appends into the list it is given. If the writer
        // held a null list, writeList stored a count of -1, the read loop runs zero times, and the
        // result is an empty list rather than null.
        AccountRank = new ArrayList<>();
        // The class loader of AccountRankBean is handed to readList for resolving the entry
        // classes it reads back.
        in.readList(AccountRank, AccountRankBean.class.getClassLoader());
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this bean.
     */
    public List<AccountRankBean> getAccountRank() {
        return AccountRank;
    }

    public double getMyAccount() {
        return myAccount;
    }

    public String getMyHeadPic() {
        return myHeadPic;
    }

    public String getMyId() {
        return myId;
    }

    public String getMyName() {
        return myName;
    }

    public int getMyRank() {
        return myRank;
    }

    public double getRankValue() {
        return rankValue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Stores the caller's list by reference, without copying it.
     */
    public void setAccountRank(List<AccountRankBean> accountRank) {
        AccountRank = accountRank;
    }

    public void setMyAccount(double myAccount) {
        this.myAccount = myAccount;
    }

    public void setMyHeadPic(String myHeadPic) {
        this.myHeadPic = myHeadPic;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public void setRankValue(double rankValue) {
        this.rankValue = rankValue;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor: seven scalars first, then the list,
     * each entry going through writeValue as a Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(myId);
        dest.writeInt(myRank);
        dest.writeString(myName);
        dest.writeDouble(myAccount);
        dest.writeDouble(rankValue);
        dest.writeString(myHeadPic);
        dest.writeString(updateTime);
        dest.writeList(AccountRank);
    }
}
