// Stand-in for Google Mobile Ads' RewardedVideoAd: no ads can be had here, so a load ends in the listener's failed-to-load callback (no fill); nothing is shown or rewarded.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd implements c {
    private static final int ERROR_CODE_NO_FILL = 3;
    private RewardedVideoAdListener listener;
    private d obfuscatedListener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        a(adUnitId, request);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    @Override
    public void a(d listener) {
        obfuscatedListener = listener;
    }

    @Override
    public void a(String adUnitId, com.google.android.gms.ads.c request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
            if (obfuscatedListener != null) {
                obfuscatedListener.a(ERROR_CODE_NO_FILL);
            }
        });
    }

    @Override
    public boolean a() {
        return isLoaded();
    }

    @Override
    public void b() {
        show();
    }
}
