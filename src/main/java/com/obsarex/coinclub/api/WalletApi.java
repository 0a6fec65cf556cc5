/*
 * Declares the wallet, account and lottery endpoints: winners, wallet config, billing list,
 * currency exchange, withdrawal, lottery items, drawing, draw reward, balance ranking, wallet info
 * and activation. Every method is a form POST keyed by userId, with any other values sent as extra
 * form fields. Amounts, rates, fees, page numbers and types are all Strings, so their formatting
 * is set by the caller and posted unchanged.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.home.RewardBean;
import com.obsarex.coinclub.model.home.post.LotteryBean;
import com.obsarex.coinclub.model.home.post.LotteryDrawBean;
import com.obsarex.coinclub.model.home.post.WalletBTCorETHBean;
import com.obsarex.coinclub.model.home.post.WalletConfigBean;
import com.obsarex.coinclub.model.home.post.WalletRankingListBean;
import com.obsarex.coinclub.model.home.post.WinBean;
import com.obsarex.coinclub.model.wallet.WalletInfoData;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Most paths here begin with a slash and resolve from the host root. The wallet info, activation
 * and draw reward paths have none and are appended to the base URL's path. withdrawWallet decodes
 * its payload as a String, and exchangeWallet as an untyped Object.
 */
public interface WalletApi {

    /**
     *
     * 查询中奖名单
     * */
    @FormUrlEncoded
    @POST("/api/v1/lottery/win/list")
    Observable<ApiResponse<WinBean>> getWinList(@Field("userId") String userId);

    /**
     * 获取钱包配置
     *
     * */
    @FormUrlEncoded
    @POST("/api/v1/account/wallet/config")
    Observable<ApiResponse<WalletConfigBean>> getWalletConfig(@Field("userId") String userId,
                                                     @Field("platform")String platform);

    /**
     * 获取流水列表
     * */
    @FormUrlEncoded
    @POST("/api/v1/account/billing/list")
    Observable<ApiResponse<WalletBTCorETHBean>> getBillingList(@Field("userId") String userId, @Field("pageNum") String pageNum,
                                                   @Field("pageSize") String pageSize,@Field("type")String type);
    /**
     * 获取CCU兑换货币
     * */


    @FormUrlEncoded
    @POST("/api/v1/account/exchange")
    Observable<ApiResponse<Object>> exchangeWallet(@Field("userId") String userId, @Field("ccuQuantity") String ccuQuantity,
                                          @Field("rate") String rate, @Field("type") String type, @Field("currencyQuantity") String currencyQuantity);


    /**
     * 用户提现
     * */

    @FormUrlEncoded
    @POST("/api/v1/account/withdraw")
    Observable<ApiResponse<String>> withdrawWallet(@Field("userId") String userId, @Field("walletAddress") String walletAddress,
                                          @Field("fee") String fee, @Field("type") String type, @Field("currencyQuantity") String currencyQuantity, @Field("actualQuantity")String actualQuantity);



    /**
     * 查询幸运物品
     */
    @FormUrlEncoded
    @POST("/api/v1/lottery/item/list")
    Observable<ApiResponse<LotteryBean>> getLotteryItems(@Field("userId") String userId);
    /**
     * 幸运抽奖
     */
    @FormUrlEncoded
    @POST("/api/v1/lottery/draw")
    Observable<ApiResponse<LotteryDrawBean>> drawLottery(@Field("userId") String userId);


    /**
     * 查询钱包排名
     */

    @FormUrlEncoded
    @POST("/api/v1/account/balance/rank")
    Observable<ApiResponse<WalletRankingListBean>> getBalanceRanking(@Field("userId") String userId);



    /**
     * Wallet info and activation each post only the userId field. Activation returns an untyped
     * Object, so only its ApiResponse envelope carries typed data.
     */
    @FormUrlEncoded
    @POST("api/v1/account/wallet/info")
    Observable<ApiResponse<WalletInfoData>> getWalletInfo(@Field("userId") String userId);

    /**
     * 激活钱包
     */

    @FormUrlEncoded
    @POST("api/v1/account/wallet/activate")
    Observable<ApiResponse<Object>> activateWallet(@Field("userId") String userId);

    /**
     * 获取奖励值
     * */

    @FormUrlEncoded
    @POST("api/v1/lottery/draw/reward")
    Observable<ApiResponse<RewardBean>> getDrawReward(@Field("userId") String userId);


}
