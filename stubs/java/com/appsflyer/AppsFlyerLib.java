// Stand-in for AppsFlyerLib: no attribution here, so the listener is never called.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
    }

    public void startTracking(Application application, String devKey) {
    }
}
