/*
 * Declares topic endpoints for searching by title, listing all topics page by page, reading a
 * topic's details and paging its posts. Each is a GET returning an Observable of ApiResponse.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.model.topic.TopicData;
import com.obsarex.coinclub.model.topic.TopicList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The topic post list sits under the article path rather than the topic one. Like the others it
 * has no leading slash, so it resolves beneath the base URL's path. The int type and pageNum are
 * sent as decimal query values.
 */
public interface TopicApi {
    /**
     * 搜索话题列表
     * */
    @GET("api/v1/topic/search")
    Observable<ApiResponse<TopicList>> searchTopics(@Query("title") String title);
    /**
     * 获取所有话题
     * */
    @GET("api/v1/topic/allTopic")
    Observable<ApiResponse<TopicList>> getAllTopics(@Query("token") String token,@Query("type") int type,
                                           @Query("pageNum") int pageNum);

    /**
     * 查看话题详细信息
     * */
    @GET("api/v1/topic/getTopicDetail")
    Observable<ApiResponse<TopicData>> getTopicDetail(@Query("token") String token,
                                             @Query("userId") String userId,
                                             @Query("topicId") String topicId);


    //根据话题查看文章
    @GET("api/v1/article/getPostListByTopicId")
    Observable<ApiResponse<PostList>> getTopicPostList(@Query("token") String token,
                                              @Query("userId") String userId,
                                              @Query("topicId") String topicId,
                                              @Query("pageNum") int pageNum);

}
