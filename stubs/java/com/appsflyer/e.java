// Stand-in for AppsFlyerLib (obfuscated e): a() getInstance, a(ctx, listener) registerConversionListener, a(ctx, devKey) startTracking; no attribution here, so the listener is never called.
package com.appsflyer;

import android.content.Context;

public class e {
    private static final e instance = new e();

    public static e a() {
        return instance;
    }

    public void a(Context context, c listener) {
    }

    public void a(Context context, String devKey) {
    }
}
