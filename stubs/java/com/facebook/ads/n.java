// Stand-in for Audience Network's NativeAdsManager (obfuscated n): no ads can be had here, so a() (loadAds) ends in the listener's a(error) and b() (nextNativeAd) gives null.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class n {
    public interface a_2 {
        void a();

        void a(b error);
    }

    private a_2 listener;

    public n(Context context, String placementId, int count) {
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(new b("No fill"));
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public k b() {
        return null;
    }
}
