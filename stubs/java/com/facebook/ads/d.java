// Stand-in for Audience Network's AudienceNetworkAds (obfuscated d): a(ctx) is initialize; nothing to set up here.
package com.facebook.ads;

import android.content.Context;

public final class d {
    public static void a(Context context) {
    }
}
