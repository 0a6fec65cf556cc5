/*
 * Retrofit GET calls for a user's invitation info and the paged history of invitations.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.my.invitation.InvitationInfoData;
import com.obsarex.coinclub.model.my.invitation.InvitationList;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InvitationApi {
    /**
     * pageNum and pageSize are primitives, so both are always written to the query string.
     */
    @GET("api/v1/invitation/history")
    io.reactivex.Observable<ApiResponse<InvitationList>> getInvitationHistory(@Query("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/v1/invitation/info")
    io.reactivex.Observable<ApiResponse<InvitationInfoData>> getInvitationInfo(@Query("userId") String userId);
}
