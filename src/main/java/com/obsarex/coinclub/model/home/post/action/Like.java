/*
 * Holds the result of a like action: an award amount as a double, a like count and a sequence
 * number, each with a plain getter and setter.
 */
package com.obsarex.coinclub.model.home.post.action;

public class Like {

    /**
     * A double, while likeCount and sequence are ints; all three default to zero when unset.
     */
    private double award;
    private int likeCount;
    private int sequence;

    public double getAward() {
        return award;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getSequence() {
        return sequence;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
