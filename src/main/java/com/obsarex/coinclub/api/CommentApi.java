/*
 * Retrofit calls for post comments. A single form POST creates a comment, and GET calls like or
 * unlike a comment or page through comment lists. Most of these GET calls pass token and userId as
 * query parameters.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.home.post.action.Like;
import com.obsarex.coinclub.model.home.post.comment.CommentData;
import com.obsarex.coinclub.model.home.post.comment.CommentList;
import com.obsarex.coinclub.model.home.post.detail.PostDetailList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentApi {
    /**
     * All eight arguments are sent as form fields in the request body. Retrofit skips a null
     * field, so a null parentId, commentId or replyUserId is left out of the form rather than sent
     * empty.
     */
    @POST("api/v1/comment/createComment")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<CommentData>> createComment(@Field("token") String token, @Field("userId") String userId, @Field("resourceId") String resourceId, @Field("resourceType") String resourceType, @Field("content") String content, @Field("parentId") String parentId, @Field("commentId") String commentId, @Field("replyUserId") String replyUserId);

    @GET("api/v1/comment/commentDisLike")
    io.reactivex.Observable<ApiResponse<Like>> dislikeComment(@Query("token") String token, @Query("userId") String userId, @Query("commentId") String commentId);

    @GET("api/v1/comment/commentLike")
    io.reactivex.Observable<ApiResponse<Like>> likeComment(@Query("token") String token, @Query("userId") String userId, @Query("commentId") String commentId);

    /**
     * pageNum picks the page. The resource list and the hot list both return PostDetailList, while
     * the reply list and the user's own list return CommentList.
     */
    @GET("api/v1/comment/getCommentList")
    io.reactivex.Observable<ApiResponse<PostDetailList>> getCommentList(@Query("token") String token, @Query("userId") String userId, @Query("resourceId") String resourceId, @Query("pageNum") int pageNum);

    @GET("api/v1/comment/getMyCommentList")
    io.reactivex.Observable<ApiResponse<CommentList>> getMyCommentList(@Query("token") String token, @Query("userId") String userId, @Query("pageNum") int pageNum);

    /**
     * Unlike the other list calls in this interface, it sends no token.
     */
    @GET("api/v1/comment/getHotCommentList")
    io.reactivex.Observable<ApiResponse<PostDetailList>> getHotCommentList(@Query("userId") String userId, @Query("resourceId") String resourceId, @Query("pageNum") int pageNum);

    /**
     * Pages the replies under the single comment named by commentId, using the same token and
     * userId as the other calls.
     */
    @GET("api/v1/comment/getReplyCommentListById")
    io.reactivex.Observable<ApiResponse<CommentList>> getReplyCommentList(@Query("token") String token, @Query("userId") String userId, @Query("commentId") String commentId, @Query("pageNum") int pageNum);
}
