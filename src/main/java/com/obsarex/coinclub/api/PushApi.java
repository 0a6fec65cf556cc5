/*
 * Retrofit GET calls that register a device's push token with the server and set the push status.
 * All of them return an untyped Object payload.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PushApi {

    /**
     * 绑定msg
     */
    @GET("api/v1/notification/bind")
    io.reactivex.Observable<ApiResponse<Object>> bindNotification(@Query("userId") String userId,
                                                         @Query("registrationToken") String registrationToken,
                                                         @Query("platform") int platform);

    /**
     * Takes the same userId and registrationToken as bindNotification, but calls the mipush path
     * and sends an int source in place of platform.
     */
    @GET("api/v1/notification/mipush/bind")
    io.reactivex.Observable<ApiResponse<Object>> bindMiPush(@Query("userId") String userId,
                                                   @Query("registrationToken") String registrationToken,
                                                   @Query("source") int source);

    /**
     * 是否开启推送
     */
    @GET("api/v1/notification/setting")
    io.reactivex.Observable<ApiResponse<Object>> updateNotificationSetting(@Query("userId") String userId,
                                                                  @Query("status") int status);

}
