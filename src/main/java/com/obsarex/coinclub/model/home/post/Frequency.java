/*
 * Holds one package-private int, enableAd, which reads 0 until set.
 */
package com.obsarex.coinclub.model.home.post;

/* 每日频次 */
public class Frequency {
    int enableAd;

    public int getEnableAd() {
        return enableAd;
    }

    public void setEnableAd(int enableAd) {
        this.enableAd = enableAd;
    }
}
