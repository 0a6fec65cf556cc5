// Stand-in for Audience Network's NativeAd (obfuscated k): no ads can be had here, so h() (loadAd) ends in the listener's error callback and nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class k extends NativeAdBase implements a_2 {
    private l listener;

    public k(Context context, String placementId) {
    }

    public void a(l listener) {
        this.listener = listener;
    }

    public void h() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this, new b("No fill"));
            }
        });
    }

    public void z() {
    }

    public String o() {
        return null;
    }

    public String q() {
        return null;
    }

    public String r() {
        return null;
    }

    public String s() {
        return null;
    }

    public String t() {
        return null;
    }

    public boolean k() {
        return false;
    }

    public void a(View adView, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
    }
}
