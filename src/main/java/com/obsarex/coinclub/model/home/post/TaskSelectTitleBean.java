/*
 * Carries data for one task choice: two int image fields, a title, and several String fields for
 * money, quotes and amounts. It implements both Parcelable and Serializable, so it can travel in
 * an Android Parcel or by Java serialization. The Parcel form writes and reads nine fields in one
 * fixed order, and both sides must keep that order.
 */
package com.obsarex.coinclub.model.home.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 任务选择实体类
 */
public class TaskSelectTitleBean implements  Parcelable, Serializable {
    private int backgroundImg;      //背景图片
    private String titleName;               //文字内容


    private String money;

    private String quote_btc;
    private String quote_eth;
    private String min_ccu;
    private String btcMoney;
    private String ethMoney;

    private int iconImg;





    /**
     * Leaves every String null and both ints at 0 until the setters run.
     */
    public TaskSelectTitleBean() {
    }


    /**
     * Reads backgroundImg, titleName and iconImg, then the six Strings. iconImg comes third here
     * even though it is declared last, and writeToParcel uses the same order.
     */
    protected TaskSelectTitleBean(Parcel in) {
        backgroundImg = in.readInt();
        titleName = in.readString();
        iconImg = in.readInt();
        money = in.readString();
        quote_btc = in.readString();
        quote_eth = in.readString();
        min_ccu = in.readString();
        btcMoney = in.readString();
        ethMoney = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel's writeString accepts null, and readString then returns null, so unset Strings
        // come through the round trip as null.
        dest.writeInt(backgroundImg);
        dest.writeString(titleName);
        dest.writeInt(iconImg);
        dest.writeString(money);
        dest.writeString(quote_btc);
        dest.writeString(quote_eth);
        dest.writeString(min_ccu);
        dest.writeString(btcMoney);
        dest.writeString(ethMoney);
    }

    /**
     * Android rebuilds instances through this public static final CREATOR, which calls the
     * protected Parcel constructor.
     */
    public static final Creator<TaskSelectTitleBean> CREATOR = new Creator<TaskSelectTitleBean>() {
        @Override
        public TaskSelectTitleBean createFromParcel(Parcel in) {
            return new TaskSelectTitleBean(in);
        }

        @Override
        public TaskSelectTitleBean[] newArray(int size) {
            return new TaskSelectTitleBean[size];
        }
    };

    public int getIconImg() {
        return iconImg;
    }

    public void setIconImg(int iconImg) {
        this.iconImg = iconImg;
    }


    /**
     * 价格
     */
    public String getMoney() {
        // money is kept as text, with no parsing or formatting here.
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /****
     * 背景图片
     */
    public int getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(int backgroundImg) {
        this.backgroundImg = backgroundImg;
    }


    /*****
     * 内容设置
     */
    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }



    public String getQuote_btc() {
        return quote_btc;
    }

    public void setQuote_btc(String quote_btc) {
        this.quote_btc = quote_btc;
    }

    public String getQuote_eth() {
        return quote_eth;
    }

    public void setQuote_eth(String quote_eth) {
        this.quote_eth = quote_eth;
    }

    public String getMin_ccu() {
        return min_ccu;
    }

    public void setMin_ccu(String min_ccu) {
        this.min_ccu = min_ccu;
    }
}
