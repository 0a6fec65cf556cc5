// Stand-in for the Facebook SDK's FacebookSdk (a(boolean) is an auto-log or debug switch that no served version confirms): nothing to set up here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void setApplicationId(String appId) {
    }

    public static void a(boolean autoLogAppEvents) {
    }

    public static void sdkInitialize(Context context) {
    }
}
