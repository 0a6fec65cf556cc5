/*
 * Pairs a Comment with an award amount and a sequence number, the same award and sequence pair
 * that Like carries, each with a plain getter and setter.
 */
package com.obsarex.coinclub.model.home.post.comment;

public class CommentData {

    private double award;
    private int sequence;
    private Comment comment;


    public double getAward() {
        return award;
    }

    public Comment getComment() {
        return comment;
    }

    public int getSequence() {
        return sequence;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

}
