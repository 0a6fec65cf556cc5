/*
 * Declares Retrofit endpoints for a user's task list and account info. Each call is wrapped in
 * ApiResponse.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.task.AccountInfoBean;
import com.obsarex.coinclub.model.task.TaskList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The task list path is appended to the base URL's path. The account info path starts with a
 * slash, so Retrofit resolves it from the host root.
 */
public interface AccountTaskApi {

    /**
     * 查询用户任务
     * */

    @GET("api/v1/task/list")
    Observable<ApiResponse<TaskList>> getTaskList(@Query("userId") String userId, @Query("type") int type);


    /**
     * 查询账户信息
     *
     * */

    @FormUrlEncoded
    @POST("/api/v1/account/info")
    Observable<ApiResponse<AccountInfoBean>> getAccountInfo(@Field("userId") String userId);


}
