/*
 * Carries a weekly ranking: ranked user rows plus the current user's rank, amount, picture, id and
 * name. It only stores and returns what its setters receive; it never sorts the list, checks that
 * ranks are unique or links myBillboard to a row. Its shape mirrors the day and all-time classes,
 * with a separate nested row type.
 */
package com.obsarex.coinclub.model.game;

import java.util.List;

public class BillboardWeekBean {

    private double myBouns;
    private String myId;
    private String myName;
    private String myHeadPic;
    /**
     * Defaults to 0 before setMyBillboard is called, the same value an unset int rank in any row
     * would show.
     */
    private int myBillboard;
    /**
     * The list passed to setBillboardWeek is kept by reference, so the caller and this object see
     * the same entries; null until set.
     */
    private List<BillWeekBean> billboardWeek;

    public List<BillWeekBean> getBillboardWeek() {
        return billboardWeek;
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

    public void setBillboardWeek(List<BillWeekBean> billboardWeek) {
        this.billboardWeek = billboardWeek;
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
     * Static nested row type for the weekly ranking. Its fields equal those of BillDayBean and
     * BillAllBean, but a List of one cannot be assigned to a field of another.
     */
    public static class BillWeekBean {

        private int billboard;
        private double sumPrice;
        /**
         * userId is an int, unlike the String myId of the outer class, so comparisons need a
         * conversion.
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
