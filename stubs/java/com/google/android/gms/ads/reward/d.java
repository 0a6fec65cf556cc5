// Stand-in for Google Mobile Ads' RewardedVideoAdListener (obfuscated d): a() loaded, a(int) failed to load, a(b) rewarded, b() opened, c() started, d() closed, e() left app, f() completed.
package com.google.android.gms.ads.reward;

public interface d {
    void a();

    void a(int errorCode);

    void a(b reward);

    void b();

    void c();

    void d();

    void e();

    void f();
}
