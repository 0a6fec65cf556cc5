/*
 * Groups a list of orders with a bonus amount and a ranking. The ranking is held as a string
 * rather than a number, and the orders list is stored and returned by reference.
 */
package com.obsarex.coinclub.model.prediction;

import java.util.List;

public class PredictionOrderList {

    private double bonus;
    private List<PredictionOrder> myOrder;
    private String ranking;

    public double getBonus() {
        return bonus;
    }

    public List<PredictionOrder> getMyOrder() {
        return myOrder;
    }

    public String getRanking() {
        return ranking;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setMyOrder(List<PredictionOrder> myOrder) {
        this.myOrder = myOrder;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

}
