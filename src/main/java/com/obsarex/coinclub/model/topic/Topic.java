package com.obsarex.coinclub.model.topic;

import java.io.Serializable;

public class Topic implements Serializable {
    private String id;
    private String title;
    private int type;
    private String banner;
    private int referenceCount;
    private String color;
    private String description;

    /**
     * Topics are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Topic && id != null && id.equals(((Topic) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String getBanner() {
        return banner;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getReferenceCount() {
        return referenceCount;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
