// Stand-in for Google Mobile Ads' RewardItem (obfuscated b).
package com.google.android.gms.ads.reward;

public interface b {
}
