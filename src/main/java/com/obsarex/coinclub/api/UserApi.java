/*
 * Retrofit calls for accounts and profiles. They cover sign-up, login by phone, by Facebook access
 * token or by social account, logout, and password changes. They also bind a phone, an invite code
 * or a social account, read and edit the profile, and fetch settings, collections, sign-in and
 * awards. Login-style calls return Login, and most write calls return an untyped Object payload.
 * GET calls put their arguments in the URL query, while FormUrlEncoded POSTs put them in the
 * request body.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.account.Check;
import com.obsarex.coinclub.model.account.Login;
import com.obsarex.coinclub.model.account.RecommendList;
import com.obsarex.coinclub.model.account.UserData;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.model.my.Setting;
import com.obsarex.coinclub.model.my.Sign;
import com.obsarex.coinclub.model.my.wallet.AwardsList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    @GET("api/v1/user/recommend/list")
    io.reactivex.Observable<ApiResponse<RecommendList>> getRecommendList(@Query("userId") String userId);

    @GET("api/v1/user/sign")
    io.reactivex.Observable<ApiResponse<Sign>> getSign(@Query("userId") String userId);

    /**
     * Returns a plain String payload. walletAddress goes into the query next to userId.
     */
    @GET("api/v1/user/account/setting")
    io.reactivex.Observable<ApiResponse<String>> getAccountSetting(@Query("userId") String userId, @Query("walletAddress") String walletAddress);

    /**
     * Sends only the phone number, with no token or user id.
     */
    @POST("api/v1/user/account/check")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Check>> checkAccount(@Field("phone") String phone);

    /**
     * Sends the token together with both fromUserId and userId, and returns UserData.
     */
    @GET("api/v1/user/getUserDetail")
    io.reactivex.Observable<ApiResponse<UserData>> getUserDetail(@Query("token") String token, @Query("fromUserId") String fromUserId, @Query("userId") String userId);

    /**
     * Uses a different path from followUser in FollowApi (user/follow/users rather than
     * user/follow), but sends the same two fields.
     */
    @POST("api/v1/user/follow/users")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> followUser(@Field("fromUserId") String fromUserId, @Field("toUserId") String toUserId);

    /**
     * Sends only the Facebook access token. registerWithAccountKit takes the same token plus a
     * phone, name, password, invite code and platform.
     */
    @POST("api/v1/user/accountkit/direct/login")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Login>> directLoginWithAccountKit(@Field("facebookAccessToken") String facebookAccessToken);

    /**
     * Retrofit drops a null headPic, userName or resume from the form, so only the non-null fields
     * are sent.
     */
    @POST("api/v1/user/setUserDetail")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> updateUserDetail(@Field("token") String token, @Field("userId") String userId, @Field("headPic") String headPic, @Field("userName") String userName, @Field("resume") String resume);

    /**
     * newPwd maps to newPassword and oldPwd to oldPassword. Swapping the two arguments at a call
     * site would swap the fields the server receives.
     */
    @POST("api/v1/user/resetPassword")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> resetPassword(@Field("token") String token, @Field("newPassword") String newPwd, @Field("oldPassword") String oldPwd);

    /**
     * The Java parameter invitationCode is sent under the field name inviteCode.
     */
    @POST("api/v1/user/bind/inviteCode")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> bindInviteCode(@Field("userId") String userId, @Field("inviteCode") String invitationCode);

    /**
     * Reads Setting through a form POST that carries only userId.
     */
    @POST("api/v1/user/setting")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Setting>> getSetting(@Field("userId") String userId);

    @POST("api/v1/user/accountkit/register")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Login>> registerWithAccountKit(@Field("facebookAccessToken") String facebookAccessToken, @Field("phone") String phone, @Field("username") String userName, @Field("password") String password, @Field("inviteCode") String invitationCode, @Field("platform") int platform);

    /**
     * verificationCode is sent under the field name code, the same as in bindPhone and
     * forgetPassword.
     */
    @POST("api/v1/user/createAccount")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Login>> createAccount(@Field("phone") String phone, @Field("password") String password, @Field("inviteCode") String invitationCode, @Field("code") String verificationCode, @Field("username") String userName);

    @POST("api/v1/user/bind/phone")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> bindPhone(@Field("userId") String userId, @Field("phone") String phone, @Field("password") String password, @Field("code") String verificationCode, @Field("platform") int platform);

    @POST("api/v1/user/forgetPassword")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> forgetPassword(@Field("phone") String phone, @Field("code") String verificationCode, @Field("password") String password);

    /**
     * Takes the same openId, source, userName, headPic and resume fields as socialMediaLogin, but
     * sends a userId in place of platform.
     */
    @POST("api/v1/user/bind/snsAccount")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> bindSnsAccount(@Field("userId") String userId, @Field("openId") String openId, @Field("source") int source, @Field("userName") String userName, @Field("headPic") String headPic, @Field("resume") String resume);

    @GET("api/v1/user/getMyCollection")
    io.reactivex.Observable<ApiResponse<PostList>> getMyCollection(@Query("token") String token, @Query("userId") String userId, @Query("pageNum") int pageNum);

    /**
     * Returns Login, like the phone and access-token logins, and also sends an int platform.
     */
    @POST("api/v1/user/socialmedia/login")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Login>> socialMediaLogin(@Field("openId") String openId, @Field("source") int source, @Field("platform") int platform, @Field("userName") String userName, @Field("headPic") String headPic, @Field("resume") String resume);

    /**
     * The Java parameter Id is sent under the query name userId.
     */
    @GET("api/v1/user/award/list")
    io.reactivex.Observable<ApiResponse<AwardsList>> getAwardsList(@Query("userId") String Id, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("api/v1/user/login")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Login>> login(@Field("phone") String phone, @Field("password") String password);

    @POST("api/v1/user/logout")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> logout(@Field("token") String token);

    /**
     * The int type is sent along with the phone number.
     */
    @POST("api/v1/user/sendVerifiyCode")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> sendVerificationCode(@Field("phone") String phone, @Field("type") int type);

    /**
     * The Java parameter id is sent under the field name userId.
     */
    @POST("api/v1/user/receive/award")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> receiveAward(@Field("userId") String id);
}
