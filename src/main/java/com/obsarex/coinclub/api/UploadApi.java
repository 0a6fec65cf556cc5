/*
 * A single Retrofit multipart POST that uploads an image file along with signing fields and a
 * token, and returns UploadImage.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.file.UploadImage;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApi {

    /**
     * Each named String argument becomes its own form-data part, with the Java names ak and ts
     * mapped to accessKeyId and timestamp. The file part has no name in its annotation because
     * Retrofit requires a MultipartBody.Part to carry its own headers.
     */
    @POST("api/v1/uploadImg")
    @Multipart
    io.reactivex.Observable<ApiResponse<UploadImage>> uploadImage(@Part("accessKeyId") String ak,
                                                         @Part("version") String version,
                                                         @Part("timestamp") String ts,
                                                         @Part("nonce") String nonce,
                                                         @Part("token") String token,
                                                         @Part
                                                                 MultipartBody.Part file);
}
