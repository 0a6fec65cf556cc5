// Stand-in for AppsFlyer's AppsFlyerConversionListener, with the three callbacks the app implements under their obfuscated names, which no served version confirms: b conversion data, a(String) failure, a(Map) app-open attribution.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void b(Map<String, String> conversionData);

    void a(String errorMessage);

    void a(Map<String, String> attributionData);
}
