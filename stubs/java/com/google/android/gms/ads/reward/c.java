// Stand-in for Google Mobile Ads' RewardedVideoAd (obfuscated c): a(listener), a(unitId, request) loadAd, a() isLoaded, b() show.
package com.google.android.gms.ads.reward;

public interface c {
    void a(d listener);

    void a(String adUnitId, com.google.android.gms.ads.c request);

    boolean a();

    void b();
}
