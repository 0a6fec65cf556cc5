/*
 * Declares the token endpoints for a topic post feed, a token's members, joining a topic and token
 * details. All four are GET requests with query parameters returning Observables of ApiResponse.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.model.topic.Members;
import com.obsarex.coinclub.model.topic.TokenData;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Token info sends both tokenName and tokenId as queries. joinToken decodes an untyped Object, so
 * only its ApiResponse envelope is typed.
 */
public interface TokenApi {
    /**
     * 查询话题文章
     * */
    @GET("api/v1/token/getPostByTopicList")
    Observable<ApiResponse<PostList>> getTokenPostList(@Query("userId") String userId,
                                              @Query("pageNum") int pageNum);

    /**
     *  获取Token成员列表
     * */

    @GET("api/v1/token/members")
    Observable<ApiResponse<Members>> getTokenMembers(@Query("userId") String userId,
                                            @Query("topicId") String topicId);

    /**
     *  加入话题成员
     * */

    @GET("api/v1/token/join")
    Observable<ApiResponse<Object>> joinToken(@Query("userId") String userId,
                                     @Query("topicId") String topicId,
                                     @Query("type") int type);

    /**
     *  获取Token详情
     * */

    @GET("api/v1/token/info")
    Observable<ApiResponse<TokenData>> getTokenInfo(@Query("userId")String userId
            ,@Query("tokenName")String tokenName
            ,@Query("tokenId")String tokenId);
}
