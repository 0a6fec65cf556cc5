/*
 * Maps the post endpoints onto Retrofit calls: post lists, likes and dislikes, collecting,
 * sharing, estimating, reporting, deleting, publishing and parsing a web link. List and detail
 * reads, plus the like, dislike and collect actions, use GET with URL query parameters.
 * Publishing, deleting, reporting, estimating, sharing and link parsing post a form body instead.
 * Each method returns an RxJava Observable of ApiResponse around a model type, and the request
 * runs when that Observable is subscribed.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.home.post.Estimate;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.model.home.post.Publish;
import com.obsarex.coinclub.model.home.post.action.Collection;
import com.obsarex.coinclub.model.home.post.action.Like;
import com.obsarex.coinclub.model.home.post.detail.PostDetail;
import com.obsarex.coinclub.model.home.post.like.PostLike;
import com.obsarex.coinclub.model.home.post.parse.WebUrlData;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * No path here has a leading slash, so Retrofit appends each one to the path of the configured
 * base URL. The followed list is the only call in this interface that passes a pageSize along with
 * pageNum.
 */
public interface PostApi {
    //获取帖子点赞列表
    @GET("api/v1/post/getPostLikeByPostId")
    Observable<ApiResponse<PostLike>> getPostLikes(@Query("postId") String postId,
                                          @Query("pageNum") int pageNum);

    //获取关注列表
    @GET("api/v1/post/getPostListByFollowing")
    Observable<ApiResponse<PostList>> getFollowingPostList(@Query("userId") String userId
            , @Query("pageNum") int pageNum
            , @Query("pageSize") int pageSize);

    /**
     * The token and link are posted as form fields rather than queries. The link goes under the
     * exact key URL and is form-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("api/v1/post/parseWebURL")
    Observable<ApiResponse<WebUrlData>> parseWebUrl(@Field("token") String token, @Field("URL") String URL);

    /**
     * Pages through one user's posts by pageNum alone, leaving the page size to the server.
     */
    @GET("api/v1/post/getPostListByUserId")
    Observable<ApiResponse<PostList>> getUserPostList(@Query("token") String token,
                                             @Query("userId") String UserId,
                                             @Query("pageNum") int pageNum);

    /**
     * The int type is sent in decimal beside token, userId and pageNum. For example, type 1 with
     * page 2 adds type=1 and pageNum=2 to the query string.
     */
    @GET("api/v1/post/getRecommendPost")
    Observable<ApiResponse<PostList>> getRecommendPosts(@Query("token") String token,
                                                  @Query("userId") String userId,
                                                  @Query("type") int type,
                                                  @Query("pageNum") int pageNum);

    /**
     * Collecting uses GET, so the token, userId and postId all travel in the request URL rather
     * than a body.
     */
    @GET("api/v1/post/postCollection")
    Observable<ApiResponse<Collection>> collectPost(@Query("token") String token,
                                           @Query("userId") String userId,
                                           @Query("postId") String postId);

    /**
     * Like takes an extra int type that dislikePost lacks, yet both decode into the same Like
     * model.
     */
    @GET("api/v1/post/postLike")
    Observable<ApiResponse<Like>> likePost(@Query("token") String token,
                                  @Query("userId") String userId,
                                  @Query("postId") String postId,
                                  @Query("type") int type);

    /**
     * All nine values are posted as String fields. The imageUrls argument goes under the singular
     * key imageUrl, and topicList is a single string, so several topics or images must be joined
     * into one value before the call.
     */
    @FormUrlEncoded
    @POST("api/v1/post/publishPost")
    Observable<ApiResponse<Publish>> publishPost(@Field("token")String token,
                                        @Field("userId")String userId,
                                        @Field("topicList")String topicList,
                                        @Field("title")String title,
                                        @Field("content")String content,
                                        @Field("imageUrl")String imageUrls,
                                        @Field("linkContent")String linkContent,
                                        @Field("linkUrl")String linkUrl,
                                        @Field("contentType")String contentType);

    /**
     * Delete and report decode their payload as plain Object, so only the ApiResponse envelope is
     * typed.
     */
    @FormUrlEncoded
    @POST("api/v1/post/delete")
    Observable<ApiResponse<Object>> deletePost(@Field("userId")String userId,
                                     @Field("postId")String postId);

    /**
     * reportType is an int posted in decimal, so 3 becomes reportType=3 in the form body.
     */
    @FormUrlEncoded
    @POST("api/v1/post/report")
    Observable<ApiResponse<Object>> reportPost(@Field("userId")String userId,
                                      @Field("postId")String postId,
                                      @Field("reportType")int reportType);

    /**
     * Sends the same token, userId and postId triple as collectPost, with no type value.
     */
    @GET("api/v1/post/postDisLike")
    Observable<ApiResponse<Like>> dislikePost(@Query("token") String token,
                                     @Query("userId") String userId,
                                     @Query("postId") String postId);

    /**
     * Estimate and share both post only userId and postId and decode into the same Estimate model.
     */
    @FormUrlEncoded
    @POST("api/v1/post/estimate")
    Observable<ApiResponse<Estimate>> estimatePost(@Field("userId")String userId,
                                          @Field("postId")String postId);
    /**
     * Detail uses the token, userId and postId triple shared by collect, like and dislike, but
     * returns a full PostDetail.
     */
    @GET("api/v1/post/getPostDetail")
    Observable<ApiResponse<PostDetail>> getPostDetail(@Query("token") String token,
                                             @Query("userId") String userId,
                                             @Query("postId") String postId);

    /**
     * Shares the Estimate reply model with estimatePost, so a change to that class affects both
     * calls.
     */
    @FormUrlEncoded
    @POST("api/v1/post/share")
    Observable<ApiResponse<Estimate>> sharePost(@Field("userId")String userId,
                                          @Field("postId")String postId);

}
