/*
 * Pairs an award amount and an int sequence with a Post. setPost stores the given Post reference
 * itself, so later changes to that Post show through getPost.
 */
package com.obsarex.coinclub.model.home.post;

/* 发布文章 */
public class Publish {
    private double award;
    private Post post;
    private int sequence;

    public double getAward() {
        return award;
    }

    public Post getPost() {
        return post;
    }

    public int getSequence() {
        return sequence;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
