// Stand-in for the Facebook SDK's FacebookSdk (setApplicationId, auto-log switch, sdkInitialize): nothing to set up here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void a(String appId) {
    }

    public static void a(boolean autoLogAppEvents) {
    }

    public static void a(Context context) {
    }
}
