/*
 * Holds prediction settings as plain fields: a list of amounts, a balance, minimum and maximum
 * doubles, and a list of CycleBean entries that each pair a time string with a timeCycle string.
 * Nothing is computed, and setters store exactly what they are given.
 */
package com.obsarex.coinclub.model.prediction;

import java.util.List;

public class PredictionConfig {

    /**
     * Lists are kept by reference, so the getter returns the same list the setter received and
     * changes made through either affect this object. Both lists are null until set.
     */
    private List<Double> amount;
    private double balance;
    private List<CycleBean> cycle;
    /**
     * Setters accept any value, and this class enforces no relation between minimum and maximum.
     */
    private double maximum;
    private double minimum;

    public List<Double> getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public List<CycleBean> getCycle() {
        return cycle;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setAmount(List<Double> amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCycle(List<CycleBean> cycle) {
        this.cycle = cycle;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    /**
     * Nested static, so it can be created without a PredictionConfig instance. Both fields stay
     * null until set.
     */
    public static class CycleBean {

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
}
