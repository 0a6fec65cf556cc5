/*
 * Holds one mutable int, signDay, which stays 0 until setSignDay is called.
 */
package com.obsarex.coinclub.model.my;

/**
 * 签到
 */
public class Sign {
    private int signDay;

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }
}
