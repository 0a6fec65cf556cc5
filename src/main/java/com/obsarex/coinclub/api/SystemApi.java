/*
 * Declares the system endpoints for app config, post search, version info, banners, events and
 * splash screens, all fetched with GET. Every call except search is keyed only by an int platform
 * sent as a query value.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.model.system.AppConfigMyData;
import com.obsarex.coinclub.model.system.BannerList;
import com.obsarex.coinclub.model.system.FlashScreenList;
import com.obsarex.coinclub.model.system.VersionData;
import com.obsarex.coinclub.model.task.EventList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Search sends the token and free text as queries. Retrofit URL-encodes queryText, so spaces or
 * symbols typed by a user need no escaping by the caller.
 */
public interface SystemApi {

    /**
     * 获取APP配置
     * */
    @GET("api/v1/system/appconfig")
    Observable<ApiResponse<AppConfigMyData>> getAppConfig(@Query("platform")int platform);

    /**
     * 查询文章帖子
     * */
    @GET("api/v1/system/search")
    Observable<ApiResponse<PostList>> searchPosts(@Query("token") String token
            , @Query("queryText") String queryText);

    /**
     * 获取版本更新内容
     *
     * */

    @GET("api/v1/system/version/info")
    Observable<ApiResponse<VersionData>> getVersionInfo(@Query("platform")int platform);

    /**
     * 获取Banner列表
     * */
    @GET("api/v1/system/banner/list")
    Observable<ApiResponse<BannerList>> getBannerList(@Query("platform")int platform);


    /**
     * 获取事件列表
     * */
    @GET("api/v1/system/event/list")
    Observable<ApiResponse<EventList>> getEventList(@Query("platform")int platform);


    /**
     * 获取闪屏列表
     * */
    @GET("api/v1/system/flashscreen/list")
    Observable<ApiResponse<FlashScreenList>> getFlashScreenList(@Query("platform")int platform);

}
