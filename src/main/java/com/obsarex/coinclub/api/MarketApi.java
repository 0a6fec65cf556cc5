/*
 * Retrofit calls for market data. They cover cryptocurrency and exchange lists, the watchlist,
 * symbol search, coin detail pages, and chart data. List calls take sort and orderby to order the
 * results and pageNum to page them. Chart calls take a symbol and a granularity string. GET calls
 * put their arguments in the query string, while the FormUrlEncoded POST calls send them as a form
 * body.
 */
package com.obsarex.coinclub.api;

import com.obsarex.baselib.network.api.ApiResponse;
import com.obsarex.coinclub.model.market.ChangeList;
import com.obsarex.coinclub.model.market.ExchangeList;
import com.obsarex.coinclub.model.market.HotList;
import com.obsarex.coinclub.model.market.MarketCapList;
import com.obsarex.coinclub.model.market.MarketPairList;
import com.obsarex.coinclub.model.market.detail.AnalysisData;
import com.obsarex.coinclub.model.market.detail.IntroduceData;
import com.obsarex.coinclub.model.market.detail.KLineList;
import com.obsarex.coinclub.model.market.detail.TrendList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MarketApi {
    /**
     * Searches by symbol and returns the same MarketCapList type as the full list and the
     * watchlist.
     */
    @GET("api/v1/token/cryptocurrency/search")
    io.reactivex.Observable<ApiResponse<MarketCapList>> searchCryptocurrency(@Query("userId") String userId, @Query("symbol") String symbol);

    /**
     * Takes the same sort, orderby and pageNum arguments as getCryptocurrencyList, but sends them
     * as form fields in a POST body.
     */
    @POST("api/v1/token/watchlist")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<MarketCapList>> getWatchlist(@Field("userId") String userId, @Field("sort") int sort, @Field("orderby") String orderby, @Field("pageNum") int pageNum);

    @GET("api/v1/token/exchange/hot")
    io.reactivex.Observable<ApiResponse<HotList>> getHotExchanges(@Query("pageNum") int pageNum);

    @GET("api/v1/token/cryptocurrency/introduce")
    io.reactivex.Observable<ApiResponse<IntroduceData>> getCryptoIntroduction(@Query("userId") String userId, @Query("tokenId") String tokenId, @Query("symbol") String symbol);

    /**
     * startTime and endTime are longs written into the form as decimal text. Together with
     * granularity they bound the range of candles returned as KLineList.
     */
    @POST("api/v1/token/cryptocurrency/ohlcv/historical")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<KLineList>> getKLineData(@Field("symbol") String symbol, @Field("granularity") String granularity, @Field("startTime") long startTime, @Field("endTime") long endTime);

    /**
     * Fetches pairs for one base and quote symbol combination. Unlike getExchangeMarketPairs, it
     * takes no pageNum.
     */
    @GET("api/v1/token/new/cryptocurrency/marketpair")
    io.reactivex.Observable<ApiResponse<MarketPairList>> getCryptoMarketPairs(@Query("baseSymbol") String baseSymbol, @Query("quoteSymbol") String quoteSymbol, @Query("sort") int sort, @Query("orderby") String orderby);

    /**
     * The int type is sent along with tokenId, and the reply payload is untyped.
     */
    @POST("api/v1/token/watch")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<Object>> watchToken(@Field("userId") String userId, @Field("tokenId") String tokenId, @Field("type") int type);

    /**
     * Takes the same symbol and granularity pair as getKLineData but no time range, and returns
     * TrendList.
     */
    @POST("api/v1/token/cryptocurrency/quotes/historical")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<TrendList>> getHistoricalQuotes(@Field("symbol") String symbol, @Field("granularity") String granularity);

    /**
     * top is a String while sort is an int. Retrofit leaves a null top or orderby out of the
     * query.
     */
    @GET("api/v1/token/new/cryptocurrency/list")
    io.reactivex.Observable<ApiResponse<MarketCapList>> getCryptocurrencyList(@Query("userId") String userId, @Query("sort") int sort, @Query("top") String top, @Query("orderby") String orderby, @Query("pageNum") int pageNum);

    /**
     * Fetches pairs for the single exchange named by slug, paged by pageNum.
     */
    @GET("api/v1/token/new/exchange/marketpair")
    io.reactivex.Observable<ApiResponse<MarketPairList>> getExchangeMarketPairs(@Query("slug") String slug, @Query("sort") int sort, @Query("orderby") String orderby, @Query("pageNum") int pageNum);

    @GET("api/v1/token/cryptocurrency/analysis")
    io.reactivex.Observable<ApiResponse<AnalysisData>> getCryptoAnalysis(@Query("symbol") String symbol);

    /**
     * Takes the same sort, orderby and pageNum trio as the other list calls, but no userId.
     */
    @GET("api/v1/token/new/exchange/list")
    io.reactivex.Observable<ApiResponse<ExchangeList>> getNewExchangeList(@Query("sort") int sort, @Query("orderby") String orderby, @Query("pageNum") int pageNum);

    @GET("api/v1/token/change/list")
    io.reactivex.Observable<ApiResponse<ChangeList>> getChangeList(@Query("pageNum") int pageNum);
}
