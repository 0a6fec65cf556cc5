/*
 * Checks a string against Android's WEB_URL pattern; null or empty gives false.
 */
package com.obsarex.baselib.util;

import android.text.TextUtils;
import android.util.Patterns;

public class UrlUtils {

    public static boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }
}
