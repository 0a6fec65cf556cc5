/*
 * Groups a list of comments with a parent Comment, both held by reference and exposed through a
 * getter and a setter.
 */
package com.obsarex.coinclub.model.home.post.comment;

import java.util.List;

public class CommentList {

    /**
     * Both fields start as null; setComments stores the given list as is, without copying it.
     */
    private List<Comment> comments;
    private Comment parent;

    public List<Comment> getComments() {
        return comments;
    }

    public Comment getParent() {
        return parent;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setParent(Comment parent) {
        this.parent = parent;
    }

}
