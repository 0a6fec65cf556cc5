/*
 * Holds a boolean flag and three int counts for likes, comments and system messages. It has plain
 * accessors and a toString that prints all four fields in a fixed order.
 */
package com.obsarex.coinclub.model.notification;

/**
 * {
 "isRed" : false,
 "likeCount" : 0,
 "commentCount" : 0,
 "systemCount" : 0
 }
 */
public class NotifyCount {
    private boolean isRed;
    private int likeCount;
    private int commentCount;
    private int systemCount;

    /**
     * The accessors isRed and setRed name the JavaBeans property red, while the field and the
     * sample JSON key are isRed.
     */
    public boolean isRed() {
        return isRed;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public void setRed(boolean red) {
        isRed = red;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    /**
     * With default values it returns NotifyCount{isRed=false, likeCount=0, commentCount=0,
     * systemCount=0}.
     */
    @Override
    public String toString() {
        return "NotifyCount{" +
                "isRed=" + isRed +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", systemCount=" + systemCount +
                '}';
    }
}
