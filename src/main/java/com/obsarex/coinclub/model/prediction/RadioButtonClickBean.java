/*
 * Pairs a time string with a timeCycle string, the same two fields as PredictionConfig.CycleBean.
 * The two types are separate and share no supertype besides Object.
 */
package com.obsarex.coinclub.model.prediction;

public class RadioButtonClickBean {
    private String time;
    private String timeCycle;

    public String getTime() {
        return time;
    }

    public String getTimeCycle() {
        return timeCycle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeCycle(String timeCycle) {
        this.timeCycle = timeCycle;
    }
}
