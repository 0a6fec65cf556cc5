/*
 * Wraps a list of prize entries, each a user name with a double price. The outer toString prints
 * the list, which in turn prints each entry through PrizeMyBean's toString.
 */
package com.obsarex.coinclub.model.game;

import java.util.List;

public class PrizeBean {

    private List<PrizeMyBean> prize;

    public List<PrizeMyBean> getPrize() {
        return prize;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getPrize.
     */
    public void setPrize(List<PrizeMyBean> prize) {
        this.prize = prize;
    }

    @Override
    public String toString() {
        // A null list prints as prize=null; for the usual list classes the entries print in list
        // order.
        return "PrizeBean{" +
                "prize=" + prize +
                '}';
    }

    /**
     * Static, so entries can be created without an outer PrizeBean.
     */
    public static class PrizeMyBean {

        private double price;
        private String userName;

        public double getPrice() {
            return price;
        }

        public String getUserName() {
            return userName;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            return "PrizeMyBean{" +
                    "price=" + price +
                    ", userName='" + userName + '\'' +
                    '}';
        }
    }
}
