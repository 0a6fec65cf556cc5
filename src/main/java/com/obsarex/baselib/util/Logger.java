package com.obsarex.baselib.util;

import android.util.Log;

import com.obsarex.baselib.config.AppConfig;

/**
 * Log output under the tag "Logger", written only while AppConfig.debugEnabled is set.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void debug(String message) {
        if (AppConfig.debugEnabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void info(String message) {
        if (AppConfig.debugEnabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }
}
