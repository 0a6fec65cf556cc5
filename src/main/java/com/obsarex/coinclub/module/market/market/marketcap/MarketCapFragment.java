/*
 * Shows the market-cap ranking list with a sort bar of four tabs and a five-column panel of rank
 * limits. A tab change maps the tab index to a rankType and the direction to a sortOrder, updates
 * the tab and panel selection, and usually refetches. Choosing a rank limit sets rankLimit,
 * selects the first tab and refetches. Each request sends the user id, rankType, rankLimit,
 * sortOrder and the page number to MarketApi. The result goes into the base list, which uses a
 * MarketCapAdapter with its star hidden.
 */
package com.obsarex.coinclub.module.market.market.marketcap;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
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
import com.obsarex.coinclub.module.market.top.TopAdapter;
import com.obsarex.common.list.ListFragment;
import com.obsarex.widget.SortLayout;

import java.util.Arrays;
import java.util.List;

public class MarketCapFragment extends ListFragment{

    /**
     * These four arrays are matched by index: tab i uses tabContainerIds[i], tabTitles[i] and
     * tabDefaultDescending[i].
     */
    static int[] tabContainerIds = {
            R.id.topTabContainer,
            R.id.volumeTabContainer,
            R.id.priceTabContainer,
            R.id.changeTabContainer
    };

    /**
     * Filled once at class load from the application context.
     */
    static String[] tabTitles = new String[4];

    static{
        tabTitles[0] = MyApplication.getAppContext().getString(R.string.top_default);
        tabTitles[1] = MyApplication.getAppContext().getString(R.string.volume);
        tabTitles[2] = MyApplication.getAppContext().getString(R.string.price);
        tabTitles[3] = MyApplication.getAppContext().getString(R.string.chg_24);
    }

    /**
     * Every tab except the first defaults to descending.
     */
    static boolean[] tabDefaultDescending = {
            false,
            true,
            true,
            true
    };

    @BindView(R.id.sortLayout)
    SortLayout sortLayout;

    @BindView(R.id.hRecyclerView)
    RecyclerView topRecyclerView;

    /**
     * rankType codes do not follow tab order: tab 0 maps to 1, tab 1 to 3, tab 2 to 2 and tab 3 to
     * 4.
     */
    private int rankType = 1;
    /**
     * Starts at "100" and is replaced by the value of the tapped rank-limit item.
     */
    private String rankLimit = "100";
    /**
     * Sent as "", "desc" or "asc".
     */
    private String sortOrder = "";

    private TopAdapter topAdapter;
    private List<String> rankOptions;

    private void onSortChanged(int index, int sort){
        // Any index outside 0 to 3 leaves rankType as it was.
        switch (index){
            case 0://top
                rankType = 1;
                break;
            case 1://volume
                rankType = 3;
                break;
            case 2://price
                rankType = 2;
                break;
            case 3://change
                rankType = 4;
                break;
        }

        switch (sort){
            // Clearing the sort moves the selection back to the first tab, resets the limit to
            // "100" and highlights the first rank option.
            case 0://no sort
                sortOrder = "";
                sortLayout.setTabSelected(index, false);
                sortLayout.setTabSelected(0, true);
                rankLimit = "100";
                topAdapter.setSelectedPosition(0);
                break;
            case 1://desc
                sortOrder = "desc";
                sortLayout.setTabSelected(0, false);
                // -1 clears the rank-panel highlight, since a sorted list is not a top-N list.
                topAdapter.setSelectedPosition(-1);
                break;
            case 2://asc
                sortOrder = "asc";
                sortLayout.setTabSelected(0, false);
                topAdapter.setSelectedPosition(-1);
                break;
            // Any other value, including -1, clears sortOrder but leaves the tab and panel
            // selection alone.
            default:
                sortOrder = "";
                break;
        }

        // A change on the first tab fetches nothing here. In the shown code, a new list for it
        // comes from onTopItemClick.
        if(index != 0){
            request();
        }

        // the rank list is only shown when no sort direction is given
        if(sort == -1){
            topRecyclerView.setVisibility(View.VISIBLE);
        }else{
            topRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * For example, tapping "300" retitles the first tab with top_form and "300", sets rankType 1
     * and rankLimit "300", and refetches. It then highlights that option and hides the panel.
     */
    private void onTopItemClick(View view, int position, String value){
        sortLayout.setTabTitle(0, String.format(getString(R.string.top_form), value));
        sortLayout.selectTab(0);
        rankType = 1;

        rankLimit = value;
        request();

        topAdapter.setSelectedPosition(position);
        topRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void config() {
        super.config();
        // initViews issues the first request itself.
        autoRefresh = false;
    }

    private void onListLoaded(MarketCapList tokenList) {
        requestSuccess(tokenList.getTokenList());
    }

    public void onMarketCapClick(View view, int position, MarketCap data) {
        if(getActivity() != null){
            MarketDetailTrendActivity.start(getActivity(), data.getTokenInfo().getId(), data.getSymbol());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void requestForPage(int pageNum) {
        // The query uses the fragment's pageNum field together with the current rank and sort
        // state. Results go to onListLoaded and errors go to onListError.
        ServiceFactory.create(MarketApi.class)
                .getCryptocurrencyList(MyApplication.getUserInfo().getUserId(), rankType, rankLimit, sortOrder, this.pageNum)
                .compose(RxTransformers.networkTransformer())
                .subscribe(coinList -> onListLoaded(coinList), this::onListError);

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_sort_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // The base initViews runs first, before the sort bar and panel are set up here.
        super.initViews(rootView);

        sortLayout.setup(R.layout.market_sort_layout_market_cap, tabContainerIds, tabTitles, tabDefaultDescending,
                (index, direction) -> {onSortChanged(index, direction);});

        topRecyclerView = rootView.findViewById(R.id.hRecyclerView);
        // With five columns, the six rank options fill one row of five and a second row of one.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        topRecyclerView.setLayoutManager(layoutManager);

        topAdapter = new TopAdapter(getActivity());
        topAdapter.setOnItemClickListener((v, position, data) -> {onTopItemClick(v, position, data);});

        topRecyclerView.setAdapter(topAdapter);

        rankOptions = Arrays.asList(new String[]{"100", "200", "300", "400", "500", "1000"});
        topAdapter.refresh(rankOptions);

        // The first load uses the defaults: rankType 1, limit "100" and no sort order.
        request();
    }

    @Override
    protected BaseRecyclerAdapter<MarketCap> bindAdapter() {
        // false hides the star in every row of this list.
        return new MarketCapAdapter(getActivity(), false);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The cast relies on the list adapter holding MarketCap items, as bindAdapter sets up.
        this.onMarketCapClick(view, position, (MarketCap) data);
    }
}
