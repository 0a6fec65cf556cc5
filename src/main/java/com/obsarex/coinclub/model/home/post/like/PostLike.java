/*
 * Pairs a like count with a list of users; the count is stored on its own and never derived from
 * the list size.
 */
package com.obsarex.coinclub.model.home.post.like;

import com.obsarex.coinclub.model.account.User;

import java.util.List;

public class PostLike {

    private int likeCount;
    private List<User> user; // 已经点赞的用户

    public int getLikeCount() {
        return likeCount;
    }

    public List<User> getUser() {
        return user;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setUser(List<User> user) {
        this.user = user;
    }
}
