package com.obsarex.coinclub.model.system;

public class Banner {
    private String image;
    private int action;
    private String url;
    private String title;

    public int getAction() {
        return action;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
