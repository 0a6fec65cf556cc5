package com.obsarex.baselib.network;

import com.obsarex.baselib.network.api.RawDataCallback;
import com.obsarex.baselib.network.api.RetrofitFactory;
import com.obsarex.baselib.signing.SignedRequest;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    private static final Map<Class, Object> serviceCache = new HashMap<>();

    public static <T> T create(Class<T> clazz) {
        return createService(clazz, false, null);
    }

    /**
     * A shared service whose client also keeps an HTTP cache, answered from it while offline.
     */
    public static <T> T create2(Class<T> clazz) {
        return createService(clazz, true, null);
    }

    public static <T> T createWithListener(Class<T> clazz, RawDataCallback listener) {
        return createService(clazz, false, listener);
    }

    /**
     * 创建带参数的service对象
     * @param clazz
     * @param signedRequest
     * @param <T>
     * @return
     */
    public static <T> T createWithParams(Class<T> clazz, SignedRequest signedRequest) {
        // Never cached; each call builds a new client tied to this signedRequest.
        return RetrofitFactory.createRetrofit(signedRequest).create(clazz);
    }

    /**
     * 创建service，可获取原始数据
     *
     * @param clazz         类型
     * @param isNeedCache   是否缓存
     * @param rawDataCallback 获取原始数据的回调接口
     * @param <T>           类型
     * @return 所要的service
     */
    public static <T> T createService(Class<T> clazz, boolean isNeedCache, RawDataCallback rawDataCallback) {
        // A callback is bound into that client's ErrorInterceptor, so such services are built per
        // call and never shared.
        if (rawDataCallback != null) {
            return RetrofitFactory.createRetrofitWithCache(isNeedCache, rawDataCallback).create(clazz);
        } else {
            // The first call per class fixes the isNeedCache choice; later calls with the other
            // flag still get the cached instance.
            if (!serviceCache.containsKey(clazz)) {
                serviceCache.put(clazz, RetrofitFactory.createRetrofitWithCache(isNeedCache, rawDataCallback).create(clazz));
            }
            return (T) serviceCache.get(clazz);
        }
    }
}
