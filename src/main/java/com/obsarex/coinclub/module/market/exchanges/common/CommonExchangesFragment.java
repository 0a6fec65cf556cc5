/*
 * Lists the market pairs of one exchange under a sortable two-tab header. config reads the slug
 * from the arguments. initViews wires SortLayout to onSortChanged, which sets sortType and
 * sortOrder and calls request. requestForPage sends slug, sortType, sortOrder and pageNum to
 * MarketApi, and showPairs hands the result to ListFragment through requestSuccess. Tapping a row
 * opens MarketDetailTrendActivity for that pair.
 */
package com.obsarex.coinclub.module.market.exchanges.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.obsarex.coinclub.module.market.detail.MarketDetailTrendActivity;
import com.obsarex.common.list.ListFragment;
import com.obsarex.widget.SortLayout;

public class CommonExchangesFragment extends ListFragment {

    /**
     * tabIds, sortTitles and sortDefaults share one index: 0 is the name tab and 1 is the price
     * tab.
     */
    static int[] tabIds = new int[]{
            R.id.topTabContainer,
            R.id.priceTabContainer
    };
    static String[] sortTitles = new String[2];
    static boolean[] sortDefaults = new boolean[]{
            false,
            true
    };

    static {
        // The titles are read once, when the class loads, through the application context.
        sortTitles[0] = MyApplication.getAppContext().getString(R.string.name);
        sortTitles[1] = MyApplication.getAppContext().getString(R.string.price);
    }

    @BindView(R.id.sortLayout)
    SortLayout sortLayout;
    @BindView(R.id.hRecyclerView)
    RecyclerView topRecyclerView;

    /**
     * 2 is the only value this screen ever assigns, so the price tab keeps the same type.
     */
    private int sortType = 2;
    private String sortOrder = "";

    /**
     * Tab 0 keeps sortType but still overwrites sortOrder, and only other tabs reload. For
     * example, a callback of (1, 1) gives sortType 2, sortOrder "desc" and a request.
     */
    private void onSortChanged(int type, int sort) {
        switch (type) {
            case 1:
                sortType = 2;
                break;
            case 0:
            default:
                break;
        }

        // 1 is descending, 2 is ascending, anything else is unsorted
        switch (sort) {
            case 1:
                sortOrder = "desc";
                break;
            case 2:
                sortOrder = "asc";
                break;
            default:
                sortOrder = "";
        }

        if (type != 0)
            request();
    }

    private void showPairs(MarketPairList pairList) {
        requestSuccess(pairList.getMarketpairList());
    }

    public void onPairClick(View v, int position, MarketPair item) {
        if (getActivity() != null)
            MarketDetailTrendActivity.start(getActivity(), item.getId(), item.getBaseSymbol());
    }

    private String slug;

    @Override
    protected void config() {
        super.config();
        // Automatic refresh is off, so loading starts from request calls such as the one in
        // onSortChanged.
        autoRefresh = false;
        Bundle bundle = getArguments();
        // Without arguments, slug stays null and is sent as null.
        if (bundle != null) {
            slug = bundle.getString("slug");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestForPage(int page) {
        // The request uses the pageNum field rather than the page argument, and failures go to
        // onListError.
        ServiceFactory.create(MarketApi.class).getExchangeMarketPairs(slug, sortType, sortOrder, pageNum)
                .compose(RxTransformers.<MarketPairList>networkTransformer())
                .subscribe(t -> showPairs(t), th -> onListError(th));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_exchanges_child_fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        sortLayout.setup(R.layout.market_sort_layout_exchanges_common, tabIds, sortTitles, sortDefaults, (type, sort) -> onSortChanged(type, sort));
        sortLayout.setTabTextColor(0, getResources().getColor(R.color.color_common_gray_light));
        // This is tab 1 with direction 1, which onSortChanged reads as price, descending.
        sortLayout.setDefaultSort(1, 1);
    }

    @Override
    protected BaseRecyclerAdapter<MarketPair> bindAdapter() {
        return new CommonExchangesAdapter(getActivity());
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        onPairClick(view, position, (MarketPair) item);
    }
}
