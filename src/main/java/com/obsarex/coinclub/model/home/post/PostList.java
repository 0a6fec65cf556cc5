/*
 * Read-only holder of a Post list, kept in the posts field.
 */
package com.obsarex.coinclub.model.home.post;

import java.util.List;

public class PostList {
    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }
}
