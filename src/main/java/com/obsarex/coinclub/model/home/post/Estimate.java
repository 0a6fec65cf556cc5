/*
 * Carries four estimated award amounts as plain doubles, each with its own getter and setter and
 * no other logic. No value is derived from another, and a field that is never set reads back as
 * 0.0, the Java default for a double field.
 */
package com.obsarex.coinclub.model.home.post;

/* 预估奖励 */
public class Estimate {

    private double rankViewAward;
    private double readTimeAward;
    private double signAward;
    private double viewAward;

    public double getRankViewAward() {
        return rankViewAward;
    }

    public double getReadTimeAward() {
        return readTimeAward;
    }

    public double getSignAward() {
        return signAward;
    }

    public double getViewAward() {
        return viewAward;
    }

    public void setRankViewAward(double rankViewAward) {
        this.rankViewAward = rankViewAward;
    }

    public void setReadTimeAward(double readTimeAward) {
        this.readTimeAward = readTimeAward;
    }

    public void setSignAward(double signAward) {
        this.signAward = signAward;
    }

    public void setViewAward(double viewAward) {
        this.viewAward = viewAward;
    }
}
