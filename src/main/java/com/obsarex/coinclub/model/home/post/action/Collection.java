/*
 * Holds a single int collection value with a getter and setter.
 */
package com.obsarex.coinclub.model.home.post.action;

public class Collection {
    private int collection;

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }
}
