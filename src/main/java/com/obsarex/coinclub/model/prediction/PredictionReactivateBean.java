/*
 * Holds a free-prediction time and an ad-enable flag, both as strings. The fields have package
 * access, so classes in this package can also set them without the setters.
 */
package com.obsarex.coinclub.model.prediction;

public class PredictionReactivateBean {

    String freePredictionTime;
    String isEnableAd;

    public String getFreePredictionTime() {
        return freePredictionTime;
    }

    public String getIsEnableAd() {
        return isEnableAd;
    }

    public void setFreePredictionTime(String freePredictionTime) {
        this.freePredictionTime = freePredictionTime;
    }

    public void setIsEnableAd(String isEnableAd) {
        this.isEnableAd = isEnableAd;
    }
}
