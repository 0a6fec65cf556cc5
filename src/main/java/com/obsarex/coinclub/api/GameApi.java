/*
 * Retrofit form-post calls for the game screens, and each one sends only userId. They fetch coin
 * data as a list, the day, week and all-time billboards, and the prize.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.game.BillboardAllBean;
import com.obsarex.coinclub.model.game.BillboardDayBean;
import com.obsarex.coinclub.model.game.BillboardWeekBean;
import com.obsarex.coinclub.model.game.GameInfoBean;
import com.obsarex.coinclub.model.game.PrizeBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GameApi {
    /**
     * These paths start with a slash, so Retrofit resolves them from the host root and drops any
     * path segment of the base URL. The other interfaces use relative paths, which keep that
     * segment.
     */
    @POST("/api/v1/binance/coinData")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<List<GameInfoBean>>> getGameCoinData(@Field("userId") String userId);

    @POST("/api/v1/binance/billboardDay")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<BillboardDayBean>> getBillboardDay(@Field("userId") String userId);

    @POST("/api/v1/binance/billboardWeek")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<BillboardWeekBean>> getBillboardWeek(@Field("userId") String userId);

    @POST("/api/v1/binance/billboardAll")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<BillboardAllBean>> getBillboardAll(@Field("userId") String userId);

    @POST("/api/v1/binance/prize")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<PrizeBean>> getPrize(@Field("userId") String userId);

}
