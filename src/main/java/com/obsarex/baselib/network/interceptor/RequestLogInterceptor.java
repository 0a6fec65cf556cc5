/*
 * Debug interceptor that logs the request URL and headers, then the response URL, body, elapsed
 * milliseconds and headers, whenever AppConfig.debugEnabled is set. POST parameters are printed as
 * "..." instead of their content.
 */
package com.obsarex.baselib.network.interceptor;

import android.util.Log;

import com.obsarex.baselib.config.AppConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RequestLogInterceptor implements Interceptor {
  /**
   * Writes the body into a buffer and reads it back as UTF-8. A null body gives "", and an
   * IOException gives "did not work".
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
    // The start time is taken before proceed, so the elapsed value covers the whole downstream
    // chain and the network call.
    long t1 = System.nanoTime();

    if ("POST".equals(request.method())) {
      String httpRequest = requestBodyToString(request.body());
      if (AppConfig.debugEnabled) {
        Log.d("peg", String.format("----发送请求 %s %n发送header>> %sRequestParams:%s", request
            .url(), request
            .headers(),
            "..."));
      }
    } else if (AppConfig.debugEnabled) {
      Log.d("peg", String.format("----发送请求 %s %n发送header: %s", request
          .url(), request
          .headers()));
    }
    Response response = chain.proceed(request);
    long t2 = System.nanoTime();
    // peekBody leaves the original body unread for whatever consumes the response after this
    // interceptor.
    ResponseBody responseBody = response.peekBody(8388608L);
    if (AppConfig.debugEnabled) {
      Log.d("peg", String.format(
          "----接收响应: %s %n返回json: %s %n返回time: %.1fms %n返回header: %s",
          response.request().url(),
          responseBody.string(),
          (t2 - t1) / 1e6d,
          response.headers()));
    }
    return response;
  }
}
