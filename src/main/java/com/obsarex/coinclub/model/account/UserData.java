/*
 * Holds one user's profile numbers for display: follower and following counts, a follow flag kept
 * as an int, a balance and the linked User. Every setter stores its argument as given and every
 * getter returns it, with no checks or derived values.
 */
package com.obsarex.coinclub.model.account;

public class UserData {
    private int followerCount;//粉丝数
    private int followingCount;//关注数
    private int isFollow;//关注
    /**
     * Kept as a binary double, so decimal amounts such as 0.1 are not exact; sums of many balances
     * can drift in the last digits.
     */
    private double totalBalance;
    private User user;

    /*
    获取粉丝数
     */
    public int getFollowerCount() {
        return followerCount;
    }
    /*
    获取关注数
     */
    public int getFollowingCount() {
        return followingCount;
    }
    /*
    获取关注
     */
    public int getIsFollow() {
        return isFollow;
    }
    /*获取余额*/
    public double getTotalBalance() {
        return totalBalance;
    }
    /*获取User*/
    public User getUser() {
        return user;
    }
    /*设置粉丝数*/
    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }
    /*设置关注数*/
    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }
    /*设置关注*/
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
    /*设置余额*/
    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }
    /*设置user*/
    public void setUser(User user) {
        this.user = user;
    }
}
