// Stand-in for Audience Network's NativeAdListener (obfuscated l): a loaded, a(ad, error) failed, b clicked, c impression, d media downloaded.
package com.facebook.ads;

public interface l {
    void a(a_2 ad);

    void a(a_2 ad, b error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
