/*
 * Holds an award amount and an int sequence, both zero until set, with plain accessors and no
 * logic.
 */
package com.obsarex.coinclub.model.home.post;

/* 转发文章 */
public class Share {
    private double award;
    private int sequence;

    public double getAward() {
        return award;
    }

    public int getSequence() {
        return sequence;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
