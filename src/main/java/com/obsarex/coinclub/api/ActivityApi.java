/*
 * Declares the Retrofit GET calls for activity data. Each call takes only a user id, sends it as
 * the userId query parameter, and returns an RxJava Observable of the wrapped response.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.activity.ActivityData;
import com.obsarex.coinclub.model.activity.ActivityInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ActivityApi {
    @GET("api/v1/activity/ongoing")
    io.reactivex.Observable<ApiResponse<ActivityData>> getOngoingActivity(@Query("userId") String userId);

    @GET("api/v1/activity/user/info")
    io.reactivex.Observable<ApiResponse<ActivityInfo>> getActivityUserInfo(@Query("userId") String userId);
}
