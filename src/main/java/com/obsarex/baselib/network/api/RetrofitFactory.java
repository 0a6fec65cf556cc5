/*
 * Builds Retrofit instances with Gson conversion and RxJava2 call adapters on top of freshly
 * configured OkHttp clients. One variant signs requests from a fixed SignedRequest. The other
 * signs each request itself and can add a disk HTTP cache and a raw-data error callback. Every
 * call builds a new client, so callers that want reuse must keep the result, as ServiceFactory
 * does.
 */
package com.obsarex.baselib.network.api;

import com.google.gson.Gson;
import com.obsarex.baselib.config.AppConfig;
import com.obsarex.baselib.network.interceptor.CacheInterceptor;
import com.obsarex.baselib.network.interceptor.ErrorInterceptor;
import com.obsarex.baselib.network.interceptor.LogInterceptor;
import com.obsarex.baselib.network.interceptor.RequestLogInterceptor;
import com.obsarex.baselib.network.interceptor.SignInterceptor;
import com.obsarex.baselib.network.interceptor.TokenInterceptor;
import com.obsarex.baselib.signing.SignedRequest;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * 创建带有参数的Retrofit对象
     * @param signedRequest
     * @return
     */
    public static Retrofit createRetrofit(SignedRequest signedRequest) {
        // Interceptors run in the order they are added. The token headers are set before logging
        // sees the request, and ErrorInterceptor sits innermost, so its IOException passes back
        // out through the others.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor(signedRequest))
                .addInterceptor(new RequestLogInterceptor())
                .addInterceptor(new ErrorInterceptor())
                .connectTimeout(AppConfig.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(AppConfig.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(AppConfig.writeTimeout, TimeUnit.SECONDS)
                .build();
        // AppConfig.baseUrl is read here, so it must already hold a valid http or https URL, or
        // Retrofit's builder throws.
        return new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * 创建Retrofit对象，同时带有缓存接口与ErrorInterceptor接口与错误回调接口
     * @param isNeedCache
     * @param rawDataCallback
     * @return
     */
    public static Retrofit createRetrofitWithCache(boolean isNeedCache, RawDataCallback rawDataCallback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (isNeedCache) {
            File cacheDirectory = new File(AppConfig.getHttpCacheDir());
            // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
            Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
            // Because it is added first, CacheInterceptor is outermost and only sees responses
            // that ErrorInterceptor let through.
            builder.addInterceptor(new CacheInterceptor())
                    .cache(cache);
        }
        OkHttpClient client = builder.addInterceptor(new SignInterceptor())
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new ErrorInterceptor(rawDataCallback))
                .connectTimeout(AppConfig.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(AppConfig.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(AppConfig.writeTimeout, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

}
