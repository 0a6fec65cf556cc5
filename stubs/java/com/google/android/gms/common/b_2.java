// Stand-in for Play services' GoogleApiAvailability (obfuscated b_2): a() getInstance, a(ctx) isGooglePlayServicesAvailable, which here is 1 (SERVICE_MISSING).
package com.google.android.gms.common;

import android.content.Context;

public class b_2 {
    private static final b_2 instance = new b_2();

    public static b_2 a() {
        return instance;
    }

    public int a(Context context) {
        return 1;
    }
}
