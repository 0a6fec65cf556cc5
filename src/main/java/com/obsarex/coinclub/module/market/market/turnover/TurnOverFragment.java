/*
 * Shows a paged list of market entries fetched from MarketApi.getCryptocurrencyList, and opens a
 * trend detail screen when one is tapped. initViews sets up the sort header and starts the first
 * load with request. requestForPage issues the network call, and a successful result passes
 * through onListLoaded to the base class's requestSuccess, which feeds the TurnOverAdapter from
 * bindAdapter. Errors go to onListError. The tab ids, titles and selection flags are static, so
 * every instance shares them.
 */
package com.obsarex.coinclub.module.market.market.turnover;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.model.market.MarketCap;
import com.obsarex.coinclub.model.market.MarketCapList;
import com.obsarex.coinclub.module.market.detail.MarketDetailTrendActivity;
import com.obsarex.common.list.ListFragment;
import com.obsarex.widget.SortLayout;

public class TurnOverFragment extends ListFragment {

    /**
     * tabIds, sortTitles and sortSelected are parallel arrays: index 0 is name, 1 is price and 2
     * is turnover, and the indices passed to setTabColor refer to the same positions.
     */
    static int[] tabIds = new int[]{R.id.topTabContainer, R.id.priceTabContainer, R.id.turnoverTabContainer};

    static String[] sortTitles = new String[3];

    static {
        // These strings are read only once, when the class loads, from the application context.
        sortTitles[0] = MyApplication.getAppContext().getString(R.string.name);
        sortTitles[1] = MyApplication.getAppContext().getString(R.string.price);
        sortTitles[2] = MyApplication.getAppContext().getString(R.string.turnover_sort);
    }

    static boolean[] sortSelected = new boolean[]{false, false, false};

    @BindView(R.id.sortLayout)
    SortLayout sortLayout;
    @BindView(R.id.hRecyclerView)
    RecyclerView topRecyclerView;

    /**
     * sortType, pageLimit and filter are sent unchanged as query parameters on every page request.
     */
    private int sortType = 1;
    private String pageLimit = "100";
    private String filter = "";

    private void onSortChanged(int index, int order) {

    }

    private void onListLoaded(MarketCapList list) {
        requestSuccess(list.getTokenList());
    }

    public void openTrendDetail(View v, int position, MarketCap item) {
        // getActivity returns null while the fragment is detached, so a click that arrives then is
        // ignored.
        if (getActivity() != null) {
            MarketDetailTrendActivity.start(getActivity(), item.getTokenInfo().getId(), item.getSymbol());
        }
    }

    @Override
    protected void config() {
        super.config();
        // This is set after super.config() so that it overrides whatever value the base set.
        // Loading starts from the explicit request() in initViews.
        autoRefresh = false;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestForPage(int page) {
        // The call sends the user id, sort type, page limit, filter and the base class's pageNum,
        // and the response passes through RxTransformers.networkTransformer before it reaches
        // onListLoaded.
        ServiceFactory.create2(MarketApi.class)
                .getCryptocurrencyList(MyApplication.getUserInfo().getUserId(), sortType, pageLimit, filter, pageNum)
                .compose(RxTransformers.networkTransformer())
                .subscribe(list -> onListLoaded(list), this::onListError);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_exchanges_child_fragment;
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        sortLayout.init(R.layout.market_sort_layout_market_turnover, tabIds, sortTitles, sortSelected
                , (index, order) -> onSortChanged(index, order));
        sortLayout.setTabColor(0, getResources().getColor(R.color.color_common_gray_light));
        sortLayout.setTabColor(1, getResources().getColor(R.color.color_common_gray_light));
        sortLayout.setTabColor(2, getResources().getColor(R.color.color_common_gray_light));
        // The first load starts here, after the views are bound and the sort header is set up.
        request();
    }

    @Override
    protected BaseRecyclerAdapter<MarketCap> bindAdapter() {
        return new TurnOverAdapter(getActivity());
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        // The cast relies on the adapter from bindAdapter holding only MarketCap items.
        openTrendDetail(v, position, (MarketCap) item);
    }
}
