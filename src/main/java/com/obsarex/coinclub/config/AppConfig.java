/*
 * Sets app-wide settings when the class loads. It fixes the update and storage paths under
 * external storage and picks the REST and websocket URLs from debugEnabled. A coinclub.server
 * system property can replace both URLs, and the static block also sets the network timeouts and
 * the temp directory name on the inherited base config.
 */
package com.obsarex.coinclub.config;

import android.os.Environment;

public class AppConfig extends com.obsarex.baselib.config.AppConfig {

    /**
     * Both paths are computed once at class load; apkPath is updateDir plus the file name, ending
     * in "/coin_club/appUpdate/coin_club.apk".
     */
    public static final String updateDir = Environment.getExternalStorageDirectory() + "/coin_club/appUpdate/";

    public static final String apkPath = updateDir + "coin_club.apk";
    public static String storageDir = Environment.getExternalStorageDirectory() + "/coin_club";
    /**
     * The static block assigns this on every path, so the initial value is never seen after class
     * load.
     */
    public static String wsUrl = "invalid";

    static {
        debugEnabled = false;
        if(debugEnabled){
            baseUrl = "https://testapi.app.example";
            wsUrl = "ws://testws.app.example/ws";
        }else {
            baseUrl = "https://api.app.example";
            wsUrl = "ws://ws.app.example/ws";
        }
        // The stand-in server (stubs/server) names itself here; both hosts then point at it.
        String server = System.getProperty("coinclub.server");
        if (server != null) {
            baseUrl = server;
            // Only a leading "http" is replaced and "/ws" is appended, so an "https" value becomes
            // "wss" with the same host and port.
            wsUrl = server.replaceFirst("^http", "ws") + "/ws";
        }
        connectTimeout = 30;
        readTimeout = 60;
        writeTimeout = 60;
        tempDir = "coin-club";
    }
}
