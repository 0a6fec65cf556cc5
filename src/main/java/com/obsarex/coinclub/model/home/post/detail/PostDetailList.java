/*
 * Read-only holder of a Comment list; no member in the class assigns it.
 */
package com.obsarex.coinclub.model.home.post.detail;

import com.obsarex.coinclub.model.home.post.comment.Comment;
import java.util.List;

public class PostDetailList {
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }
}
