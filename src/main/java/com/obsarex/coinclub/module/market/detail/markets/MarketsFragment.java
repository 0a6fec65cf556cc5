/*
 * Lists the markets of one token pair and lets the user re-sort them. config reads the token and
 * quote symbols from the fragment arguments, initViews sets up a two-tab sort bar whose listener
 * is onSortChanged, and a change on the price tab stores the new order and calls request() from
 * the list base class. requestForPage sends the symbols with the current sortType and sortOrder to
 * the market API and passes the returned list to requestSuccess through showPairs, or the error to
 * onListError.
 */
package com.obsarex.coinclub.module.market.detail.markets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.model.market.MarketPair;
import com.obsarex.coinclub.model.market.MarketPairList;
import com.obsarex.common.list.ListFragment;
import com.obsarex.widget.SortLayout;

public class MarketsFragment extends ListFragment<MarketPair> {

    @BindView(R.id.sortLayout)
    SortLayout sortLayout;

    /**
     * These three arrays run in parallel: index 0 is the exchange tab and index 1 the price tab,
     * each with its container id, title and entry in sortDefaults.
     */
    static int[] tabContainerIds = {R.id.topTabContainer, R.id.priceTabContainer};
    static String[] sortTitles = new String[2];
    static boolean[] sortDefaults = new boolean[]{false, true};
    /**
     * Starts at 2 and is only ever set to 2 in this class.
     */
    private int sortType = 2;
    /**
     * Sent to the API with every request; onSortChanged sets it to "desc", "asc" or back to empty.
     */
    private String sortOrder = "";

    static {
        // Runs once when the class loads, so the titles are read from the application context at
        // that moment.
        sortTitles[0] = MyApplication.getAppContext().getString(R.string.exchange);
        sortTitles[1] = MyApplication.getAppContext().getString(R.string.price);
    }

    private String tokenSymbol;
    private String tokenQuoteSymbol;

    /**
     * Index is the tab and sort its new state as reported by SortLayout.
     */
    private void onSortChanged(int index, int sort) {
        if (index == 1) {
            sortType = 2;
        }
        // Sort state 1 maps to "desc", 2 to "asc" and any other value clears the order.
        sortOrder = sort == 1 ? "desc" : (sort == 2 ? "asc" : "");
        // A change on tab 0 only updates sortOrder; the new order goes out with the next request.
        if (index != 0) {
            request();
        }
    }

    /**
     * Unwraps the response and hands its pair list to the base class as a successful load.
     */
    private void showPairs(MarketPairList marketPairList) {
        requestSuccess(marketPairList.getMarketpairList());
    }

    @Override
    protected void config() {
        super.config();
        Bundle args = getArguments();
        if (args != null) {
            tokenSymbol = args.getString("token_symbol");
            tokenQuoteSymbol = args.getString("token_quote_symbol");
        }
        // disable auto load, and load-more: the API has no page, so each would append the list again
        autoRefresh = false;
        enableLoadMore = false;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestForPage(int request) {
        // The page argument is not used; the symbols are sent as read in config and are null when
        // no arguments were set.
        ServiceFactory.create(MarketApi.class)
                .getCryptoMarketPairs(tokenSymbol, tokenQuoteSymbol, sortType, sortOrder)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::showPairs, this::onListError);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_exchanges_child_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        sortLayout.setup(R.layout.market_sort_layout_exchanges_common,
                tabContainerIds, sortTitles, sortDefaults, (index, sort) -> onSortChanged(index, sort));
        // Tab 0 is drawn in the light gray color.
        sortLayout.setTabColor(0, getResources().getColor(R.color.color_common_gray_light));
        // Starts the price tab (index 1) in sort state 1, the state onSortChanged maps to "desc".
        sortLayout.setDefaultSort(1, 1);
    }

    @Override
    protected BaseRecyclerAdapter<MarketPair> bindAdapter() {
        return new MarketsAdapter(getActivity());
    }
}
