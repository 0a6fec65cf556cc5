// Stand-in for Google Mobile Ads' MobileAds: initialize has nothing to set up; a(ctx) is getRewardedVideoAdInstance.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    public static RewardedVideoAd a(Context context) {
        return getRewardedVideoAdInstance(context);
    }
}
