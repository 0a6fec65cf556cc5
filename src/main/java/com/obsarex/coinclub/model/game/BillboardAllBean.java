/*
 * Carries an all-time ranking: a list of ranked user rows plus the current user's own rank,
 * amount, picture, id and name. Callers fill it through setters and read it back through getters;
 * nothing is sorted, counted or checked, so list order and ranks are exactly as supplied. The day
 * and week classes share this layout but use their own row types.
 */
package com.obsarex.coinclub.model.game;

import java.util.List;

public class BillboardAllBean {

    /**
     * The setter keeps the caller's list reference, so adding to or clearing that list later
     * changes what getBillboardAll returns; null until set.
     */
    private List<BillAllBean> billboardAll;

    public List<BillAllBean> getBillboardAll() {
        return billboardAll;
    }

    public int getMyBillboard() {
        return myBillboard;
    }

    public double getMyBouns() {
        return myBouns;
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

    public void setBillboardAll(List<BillAllBean> billboardAll) {
        this.billboardAll = billboardAll;
    }

    public void setMyBillboard(int myBillboard) {
        this.myBillboard = myBillboard;
    }

    public void setMyBouns(double myBouns) {
        this.myBouns = myBouns;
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

    /**
     * These own-user fields sit below the accessors but belong to the same instance; the int and
     * double ones read 0 until set, the strings null.
     */
    private int myBillboard;

    private double myBouns;

    private String myHeadPic;

    private String myId;

    private String myName;

    /**
     * Static, so rows can be built without an outer BillboardAllBean. Though its fields match the
     * day and week row types, it is a distinct class, so a List of BillDayBean cannot be passed to
     * setBillboardAll.
     */
    public static class BillAllBean {

        private int billboard;
        private double sumPrice;
        /**
         * An int here while the outer myId is a String, so finding the current user's row needs a
         * conversion before comparing.
         */
        private int userId;
        private String headPic;
        private String userName;

        public int getBillboard() {
            return billboard;
        }

        public String getHeadPic() {
            return headPic;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setBillboard(int billboard) {
            this.billboard = billboard;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setSumPrice(double sumPrice) {
            this.sumPrice = sumPrice;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
