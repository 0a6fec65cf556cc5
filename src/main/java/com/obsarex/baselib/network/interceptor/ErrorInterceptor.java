/*
 * Interceptor that checks the errcode in every response body. Code 1000 passes through unchanged.
 * Anything else is reported on the main thread to the application's error listener and the
 * optional raw-data callback, and then the response is closed and the call fails with an
 * IOException.
 */
package com.obsarex.baselib.network.interceptor;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.obsarex.baselib.BaseApplication;
import com.obsarex.baselib.config.AppConfig;
import com.obsarex.baselib.network.api.RawDataCallback;
import com.obsarex.baselib.util.JsonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ErrorInterceptor implements Interceptor {

    private RawDataCallback callback;

    public ErrorInterceptor() {

    }

    public ErrorInterceptor(RawDataCallback callback) {
        this.callback = callback;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // peekBody copies up to the cap without consuming the body, so Retrofit can still read a
        // response that passes.
        String json = response.peekBody(8388608L).string();
        String errorCode = JsonUtils.getString(json, "errcode");
        if ("1000".equals(errorCode)) {
            return response;
        }
        if (AppConfig.debugEnabled) {
            Log.d("peg", String.format("----error: %s %n返回错误: %s %n", response
                    .request().url(), json));
        }
        // An absent errcode maps to 0, while a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        int code = TextUtils.isEmpty(errorCode) ? 0 : Integer.valueOf(errorCode);
        String message = JsonUtils.getString(json, "errmsg");
        Handler mainHandler = BaseApplication.getMainHandler();
        if (mainHandler != null) {
            // 在主线程回调错误
            mainHandler.post(() -> {
                BaseApplication.getInstance().getErrorListener().onError(code, message);
                if (callback != null) {
                    String string2 = JsonUtils.getString(json, "data");
                    callback.handleRawData(code, string2, message);
                }
            });
        }
        response.close();
        // The message joins code and text, for example "401>expired". The posted callbacks run
        // later, possibly after this exception reaches the caller.
        throw new IOException(code + ">" + message);
    }
}
