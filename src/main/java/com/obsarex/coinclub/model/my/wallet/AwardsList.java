/*
 * Pairs a totalBalance double with a list of Awards entries. The total is stored as given and is
 * not computed from the list, so the two values can differ.
 */
package com.obsarex.coinclub.model.my.wallet;

import java.util.List;

public class AwardsList {
    private double totalBalance;
    private List<Awards> awards;

    public double getTotalBalance() {
        return totalBalance;
    }

    public List<Awards> getAwards() {
        return awards;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setAwards(List<Awards> awards) {
        this.awards = awards;
    }
}
