/*
 * Retrofit GET calls for news: the general paged list, the per-topic paged list, a single article,
 * and liking an article.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.home.news.NewsList;
import com.obsarex.coinclub.model.news.NewsData;
import com.obsarex.coinclub.model.news.NewsLike;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsApi {
    /**
     * Returns the same NewsList type as getNewsList, with topicId added to the query.
     */
    @GET("api/v1/news/topic/getNewsList")
    io.reactivex.Observable<ApiResponse<NewsList>> getTopicNewsList(@Query("userId") String userId, @Query("topicId") String topicId, @Query("pageNum") int pageNum);

    /**
     * Sends the int type along with newsId and userId, and parses the reply as NewsLike.
     */
    @GET("api/v1/news/newsLike")
    io.reactivex.Observable<ApiResponse<NewsLike>> likeNews(@Query("userId") String userId, @Query("newsId") String newsId, @Query("type") int type);

    @GET("api/v1/news/getNewsDetail")
    io.reactivex.Observable<ApiResponse<NewsData>> getNewsDetail(@Query("userId") String userId, @Query("newsId") String newsId);

    @GET("api/v1/news/getNewsList")
    io.reactivex.Observable<ApiResponse<NewsList>> getNewsList(@Query("userId") String userId, @Query("pageNum") int pageNum);
}
