// Stand-in for Umeng's UMConfigure: analytics set-up for an outside service, which can't be had here; nothing is set up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
