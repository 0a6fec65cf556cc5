/*
 * Holds the same free-prediction time and ad-enable strings as PredictionReactivateBean, plus a
 * status string. All three fields are private, reached only through getters and setters, and null
 * until set.
 */
package com.obsarex.coinclub.model.prediction;

public class PreictionStatusBean {

    private String freePredictionTime;
    private String isEnableAd;
    private String status;

    public String getFreePredictionTime() {
        return freePredictionTime;
    }

    public String getIsEnableAd() {
        return isEnableAd;
    }

    public String getStatus() {
        return status;
    }

    public void setFreePredictionTime(String freePredictionTime) {
        this.freePredictionTime = freePredictionTime;
    }

    public void setIsEnableAd(String isEnableAd) {
        this.isEnableAd = isEnableAd;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
