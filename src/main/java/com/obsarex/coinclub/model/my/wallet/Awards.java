package com.obsarex.coinclub.model.my.wallet;

public class Awards {
    private String description;
    private long ctime;
    private double award;

    public double getAward() {
        return award;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }
}
