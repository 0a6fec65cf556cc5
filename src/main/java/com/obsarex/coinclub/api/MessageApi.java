/*
 * Retrofit GET calls for notifications: the unread count, plus two paged message lists.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.notification.NotifyCount;
import com.obsarex.coinclub.model.notification.activity.NotifyActivityList;
import com.obsarex.coinclub.model.notification.message.NotifyMessageList;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageApi {
    @GET("api/v1/message/getRedPoint")
    io.reactivex.Observable<ApiResponse<NotifyCount>> getNotifyCount(@Query("userId") String userId);

    /**
     * The Java parameter messageType is sent under the query name type. pageNum and pageSize page
     * the result.
     */
    @GET("api/v1/message/getMessageListByType")
    io.reactivex.Observable<ApiResponse<NotifyActivityList>> getMessagesByType(@Query("token") String token, @Query("userId") String userId, @Query("type") int messageType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Sends no token, unlike getMessagesByType, and returns NotifyMessageList instead.
     */
    @GET("api/v1/message/notice")
    io.reactivex.Observable<ApiResponse<NotifyMessageList>> getNoticeMessages(@Query("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
