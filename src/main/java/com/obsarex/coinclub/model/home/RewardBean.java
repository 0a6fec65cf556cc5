/*
 * Holds a single string value read and written through one getter and setter.
 */
package com.obsarex.coinclub.model.home;

public class RewardBean {

    /**
     * Package-private, so classes in the same package can read or change it without the setter.
     */
    String isEnableAd;

    public String getIsEnableAd() {
        return isEnableAd;
    }

    public void setIsEnableAd(String isEnableAd) {
        this.isEnableAd = isEnableAd;
    }
}
