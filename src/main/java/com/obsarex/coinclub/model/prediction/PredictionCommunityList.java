/*
 * Wraps a single list of PredictionOrder entries under the key myCommunity and exposes it through
 * a plain getter and setter.
 */
package com.obsarex.coinclub.model.prediction;

import java.util.List;

public class PredictionCommunityList {

    private List<PredictionOrder> myCommunity;

    public List<PredictionOrder> getMyCommunity() {
        return myCommunity;
    }

    public void setMyCommunity(List<PredictionOrder> myCommunity) {
        this.myCommunity = myCommunity;
    }
}
