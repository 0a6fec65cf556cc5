/*
 * Declares the prediction endpoints: a market review list, configuration, a user's order history,
 * kline data for a symbol, placing a prediction, and checking or reactivating the prediction
 * account. Placing an order is a GET, so the stake amount, direction and duration all travel as
 * query strings. The kline call decodes a List of the charting library's KLine directly inside
 * ApiResponse.
 */
package com.obsarex.coinclub.api;

import com.github.mikephil.charting.stockChart.data.KLine;
import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.prediction.PredictionCommunityList;
import com.obsarex.coinclub.model.prediction.PredictionConfig;
import com.obsarex.coinclub.model.prediction.PredictionOrderList;
import com.obsarex.coinclub.model.prediction.PredictionReactivateBean;
import com.obsarex.coinclub.model.prediction.PreictionStatusBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The status and reactivate paths start with a slash and resolve from the host root, while the
 * rest are appended to the base URL's path. Money, chg and time are Strings, so their formatting
 * is set by the caller and sent unchanged.
 */
public interface PredictionApi {

    /**
     * 获取大盘回顾列表
     * */
    @GET("api/v1/binance/community")
    Observable<ApiResponse<PredictionCommunityList>> getCommunityList(@Query("pageNum")int pageNum);

    /**
     * 配置信息
     *
     * */

    @GET("api/v1/binance/prediction/config")
    Observable<ApiResponse<PredictionConfig>> getPredictionConfig(@Query("userId")String userId);

    /**
     * 获取预测订单列表
     *
     * */

    @GET("api/v1/binance/order")
    Observable<ApiResponse<PredictionOrderList>> getPredictionOrders(@Query("userId")String userId,@Query("pageNum")int pageNum);


    /**
     * 查询预测币数据
     *
     * */

    @GET("api/v1/binance/kline")
    Observable<ApiResponse<List<KLine>>> getKlines(@Query("symbol")String symbol,@Query("interval")String interval);



    /**
     * 创建预测订单
     * @param userId 用户id
     * @param symbol 币种
     * @param money 投注金额
     * @param chg 预测涨跌
     * @param time 预测时长
     * */
    @GET("api/v1/binance/prediction")
    Observable<ApiResponse<Object>> createPrediction(@Query("userId")String userId,@Query("symbol")String symbol,
            @Query("money")String money,@Query("chg")String chg,@Query("time")String time);


    /**
     * 查询预测状态
     * */
    @FormUrlEncoded
    @POST("/api/v1/binance/prediction/status")
    Observable<ApiResponse<PreictionStatusBean>> getPredictionStatus(@Field("userId") String userId);

    /**
     * 重新激活预测账户
     * */
    @FormUrlEncoded
    @POST("/api/v1/binance/prediction/reactivate")
    Observable<ApiResponse<PredictionReactivateBean>> reactivatePrediction(@Field("userId") String userId);

}
