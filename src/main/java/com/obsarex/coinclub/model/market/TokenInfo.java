package com.obsarex.coinclub.model.market;

public class TokenInfo {
    private String id;
    private String banner;
    private String name;

    public String getBanner() {
        return banner;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
