package com.obsarex.baselib.util;

import android.util.Base64;

/**
 * Base64 text for the objects PreferenceUtil stores.
 */
public class Base64Util {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
