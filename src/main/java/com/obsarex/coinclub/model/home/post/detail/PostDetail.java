/*
 * Holds one post together with two integer award amounts and a share URL. The values are plain
 * mutable state, set through setters with no checks, and toString renders every field for logging.
 */
package com.obsarex.coinclub.model.home.post.detail;

import com.obsarex.coinclub.model.home.post.Post;

public class PostDetail {

    private Post post;
    private int viewAward;
    private int signAward;
    private String signShareUrl;

    public Post getPost() {
        return post;
    }

    public int getSignAward() {
        return signAward;
    }

    public String getSignShareUrl() {
        return signShareUrl;
    }

    public int getViewAward() {
        return viewAward;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setSignAward(int signAward) {
        this.signAward = signAward;
    }

    public void setSignShareUrl(String signShareUrl) {
        this.signShareUrl = signShareUrl;
    }

    public void setViewAward(int viewAward) {
        this.viewAward = viewAward;
    }

    @Override
    public String toString() {
        // Concatenation goes through String.valueOf, so a null post or URL prints as null rather
        // than throwing. Only the URL is wrapped in single quotes.
        return "PostDetail{" +
                "post=" + post +
                ", viewAward=" + viewAward +
                ", signAward=" + signAward +
                ", signShareUrl='" + signShareUrl + '\'' +
                '}';
    }
}
