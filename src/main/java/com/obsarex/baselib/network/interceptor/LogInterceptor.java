/*
 * Debug interceptor that logs each request's URL and headers, plus the URL-decoded body for POSTs.
 * It then logs the response URL, body, elapsed time and headers. All output depends on
 * AppConfig.debugEnabled.
 */
package com.obsarex.baselib.network.interceptor;

import android.util.Log;

import com.obsarex.baselib.config.AppConfig;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor {
    /**
     * Writes the body into a buffer and reads it back as UTF-8. A null body gives an empty string,
     * and an IOException gives the fixed text "did not work".
     */
    private static String requestBodyToString(RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (IOException e) {

            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();

        if ("POST".equals(request.method())) {
            String httpRequest = requestBodyToString(request.body());
            if (AppConfig.debugEnabled) {
                String params;
                try {
                    params = URLDecoder.decode(httpRequest, "UTF-8");
                } catch (IllegalArgumentException e) {
                    params = httpRequest;
                }
                Log.d("peg", String.format("----发送请求 %s %n发送header>> %sRequestParams:%s", request.url(), request.headers(),
                        params));
            }
        } else {
            if (AppConfig.debugEnabled) {
                Log.d("peg", String.format("----发送请求 %s %n发送header: %s", request.url(), request.headers()));
            }
        }
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // Peeking leaves the body readable for whatever reads the response next.
        ResponseBody responseBody = response.peekBody(8388608L);
        if (AppConfig.debugEnabled) {
            // Elapsed milliseconds are the nanosecond difference divided by 1e6, so 12,345,678 ns
            // prints as 12.3ms.
            Log.d("peg", String.format("----接收响应: %s %n返回json: %s %n返回time: %.1fms %n返回header: %s",
                    response.request().url(), responseBody.string(),
                    (t2 - t1) / 1e6d,
                    response.headers()));
        }
        return response;
    }
}
