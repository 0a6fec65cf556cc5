/*
 * Mutable global settings that RetrofitFactory reads each time it builds a client. Timeouts are in
 * seconds.
 */
package com.obsarex.baselib.config;

import com.obsarex.baselib.BaseApplication;

public class AppConfig {
    public static boolean debugEnabled = true;
    public static String baseUrl = "invalid";
    public static int connectTimeout = 180;
    public static int readTimeout = 180;
    public static int writeTimeout = 180;


    protected static String tempDir = "temp";
    protected static String cacheDirName = "cache";
    protected static String httpCacheSubdir = "http";
    protected static String imageCacheSubdir = "image";

    /**
     * Needs BaseApplication.onCreate to have run, since it reads the application context's cache
     * directory.
     */
    public static String getHttpCacheDir() {
        return BaseApplication.getAppContext().getCacheDir() + "/" + httpCacheSubdir;
    }
}
