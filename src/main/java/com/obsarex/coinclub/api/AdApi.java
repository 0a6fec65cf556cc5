/*
 * Retrofit form-post calls for ad tracking. Both calls send userId and platform as url-encoded
 * form fields.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.home.post.Frequency;
import com.obsarex.coinclub.model.home.post.Publish;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdApi {
    @POST("api/v1/ad/action")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Publish>> recordAdAction(@Field("userId") String userId, @Field("platform") int platform);

    /**
     * platform is a String here but an int in recordAdAction. Either way it is written into the
     * form body as the same text field.
     */
    @POST("api/v1/ad/frequency")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Frequency>> getAdFrequency(@Field("userId") String userId, @Field("platform") String platform);
}
