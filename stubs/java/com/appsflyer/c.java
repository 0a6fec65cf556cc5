// Stand-in for AppsFlyer's AppsFlyerConversionListener (obfuscated c): b conversion data loaded, a(String) conversion failure, a(Map) app-open attribution.
package com.appsflyer;

import java.util.Map;

public interface c {
    void b(Map<String, String> conversionData);

    void a(String errorMessage);

    void a(Map<String, String> attributionData);
}
