// Stand-in for Bugly's CrashReport: crash reporting to an outside service, which can't be had here; nothing is set up.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
