/*
 * Retrofit form-post calls that follow a user, unfollow a user or fetch a following list. Each
 * call names the acting user by fromUserId.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.my.follow.Follow;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FollowApi {
    /**
     * Follow and unfollow both return an untyped Object payload, so callers can only read the
     * ApiResponse wrapper.
     */
    @POST("api/v1/user/follow")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> followUser(@Field("fromUserId") String fromUserId, @Field("toUserId") String toUserId);

    /**
     * Sends userId, fromUserId and an int type together, and parses the reply body as Follow.
     */
    @POST("api/v1/user/following")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Follow>> getFollowing(@Field("userId") String userId, @Field("fromUserId") String fromUserId, @Field("type") int type);

    @POST("api/v1/user/unfollow")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> unfollowUser(@Field("fromUserId") String fromUserId, @Field("toUserId") String toUserId);
}
