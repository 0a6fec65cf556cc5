package com.obsarex.coinclub.model.system;

public class FlashScreen {
    private String image;
    private int action;
    private String url;

    public int getAction() {
        return action;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
