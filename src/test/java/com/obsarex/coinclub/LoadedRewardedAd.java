package com.obsarex.coinclub;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/** A rewarded video that has loaded, as the ad network hands one over: show() is counted, not played. */
public class LoadedRewardedAd extends RewardedVideoAd {
    public RewardedVideoAdListener listener;
    public int shown;

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        super.setRewardedVideoAdListener(listener);
        this.listener = listener;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void show() {
        shown++;
    }
}
