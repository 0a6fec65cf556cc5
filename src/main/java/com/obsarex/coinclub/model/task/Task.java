package com.obsarex.coinclub.model.task;

public class Task {
    private int type;
    private int subtype;
    private int status;
    private String title;
    private String description;
    private String award;

    public String getAward() {
        return award;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
