/*
 * Interceptor that, while offline, asks OkHttp to serve any cached copy, and rewrites the
 * response's caching headers depending on connectivity.
 */
package com.obsarex.baselib.network.interceptor;

import com.obsarex.baselib.util.NetworkUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    CacheControl.Builder builder = new CacheControl.Builder();
    builder.maxAge(0, TimeUnit.SECONDS);
    builder.maxStale(365, TimeUnit.DAYS);
    CacheControl cacheControl = builder.build();
    Request request = chain.request();
    // max-age 0 together with max-stale 365 days accepts a stored response of almost any age.
    if (!NetworkUtil.isConnected()) {
      request = request.newBuilder()
          .cacheControl(cacheControl)
          .build();
    }
    Response response = chain.proceed(request);
    if (NetworkUtil.isConnected()) {
      int maxAge = 0;
      return response.newBuilder()
          .removeHeader("Pragma")
          .header("Cache-Control", "public ,max-age=" + maxAge)
          .build();
    } else {
      // 60*60*24*28 = 2,419,200 seconds, which is 28 days.
      int maxTime = 60 * 60 * 24 * 28;
      return response.newBuilder()
          .removeHeader("Pragma")
          .header("Cache-Control", "public, only-if-cached, max-stale=" + maxTime)
          .build();
    }
  }
}
