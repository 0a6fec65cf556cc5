/*
 * Shows the signed-in user's watchlist as a paged list with a sort bar. Sort tab changes go
 * through onSortChanged into sortType and sortOrder. requestForPage sends these, with the user id
 * and page number, to MarketApi.getWatchlist, and showTokenList passes the result to the
 * ListFragment base or shows emptyLayout. A not-logged-in panel is shown or hidden on each resume.
 * Tapping a row opens the trend detail screen for that entry.
 */
package com.obsarex.coinclub.module.market.watchlist;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.model.market.MarketCap;
import com.obsarex.coinclub.model.market.MarketCapList;
import com.obsarex.coinclub.module.market.MarketHomeFragment;
import com.obsarex.coinclub.module.market.detail.MarketDetailTrendActivity;
import com.obsarex.coinclub.module.market.market.marketcap.MarketCapAdapter;
import com.obsarex.common.list.ListFragment;
import com.obsarex.widget.SortLayout;

public class WatchListFragment extends ListFragment {

    /**
     * Sort key sent to the API: the price tab sets 2, the change tab sets 4, and the name tab
     * leaves it unchanged.
     */
    private int sortType = 2;
    private String sortOrder = "";// "desc" 降序，"asc" 升序，"" 默认

    @Override
    protected int contentLayoutId() {
        return R.layout.market_watchlist_fragment;
    }

    /**
     * These three arrays are parallel: index 0 is the name tab, 1 the price tab and 2 the change
     * tab, matching the positions onSortChanged receives.
     */
    static int[] tabIds = new int[]{R.id.topTabContainer, R.id.priceTabContainer, R.id.changeTabContainer};
    static String[] tabTitles = new String[3];
    static boolean[] tabDescending = new boolean[]{false, true, true};

    @BindView(R.id.sortLayout)
    SortLayout sortLayout;
    @BindView(R.id.not_login)
    ViewGroup notLoginLayout;
    @BindView(R.id.emptyLayout)
    ViewGroup emptyLayout;

    static {
        // Titles are read once, when the class is first loaded, so MyApplication's context must
        // already be available by then.
        tabTitles[0] = MyApplication.getAppContext().getString(R.string.name);
        tabTitles[1] = MyApplication.getAppContext().getString(R.string.price);
        tabTitles[2] = MyApplication.getAppContext().getString(R.string.change_sort);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        sortLayout.setup(R.layout.market_sort_layout_watchlist, tabIds, tabTitles, tabDescending, (position, order) -> onSortChanged(position, order));
        sortLayout.setTabTextColor(0, getResources().getColor(R.color.color_common_gray_light));
        // Tab 1 is the price tab, and order 1 is what onSortChanged treats as descending.
        sortLayout.setDefaultSort(1, 1);
    }

    @Override
    protected BaseRecyclerAdapter<MarketCap> bindAdapter() {
        return new MarketCapAdapter(getActivity(), false);
    }

    @Override
    protected void requestForPage(int pageNum) {
        MarketApi api = ServiceFactory.create(MarketApi.class);
        // Each page request uses the sortType and sortOrder current at call time. The subscription
        // is passed to addDisposable, and errors go to onListError.
        addDisposable(api.getWatchlist(MyApplication.getUserInfo().getUserId(), sortType, sortOrder, pageNum).compose(RxTransformers.networkTransformer()).subscribe(data -> {
            showTokenList(data);
        }, err -> onListError(err)));
    }

    @OnClick(R.id.start)
    public void getStarted() {
        MyApplication.checkLogin();
    }

    @OnClick(R.id.add)
    public void add() {
        Fragment f = getParentFragment();
        // Does nothing when the fragment is not hosted inside a MarketHomeFragment.
        if (f instanceof MarketHomeFragment) {
            ((MarketHomeFragment) f).switchTab(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the panel hides once the user comes back after signing in.
        notLoginLayout.setVisibility(MyApplication.isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void config() {
        super.config();
        this.autoRefresh = false;
        this.emptyResId = 0;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        MarketCap tokenInfo = (MarketCap) item;
        openDetail(view, position, tokenInfo);
    }

    public void openDetail(View view, int position, MarketCap tokenInfo) {
        // getActivity is null once the fragment is detached, so a late click opens nothing.
        if (getActivity() != null) {
            MarketDetailTrendActivity.start(getActivity(), tokenInfo.getTokenInfo().getId(), tokenInfo.getSymbol());
        }
    }

    private void onSortChanged(int position, int order) {
        //0 代表 tabTitle[0]...
        switch (position) {
            case 1://价格
                sortType = 2;
                break;
            case 2://涨跌
                sortType = 4;
                break;
            default:
                break;
        }
        switch (order) {
            case 1://降序
                sortOrder = "desc";
                break;
            case 2://升序
                sortOrder = "asc";
                break;
            default://默认
                sortOrder = "";
                break;
        }
        // Tab 0 only updates sortOrder, leaves sortType as it was and does not reload. For
        // example, position 2 with order 2 sets sortType to 4 and sortOrder to "asc", then
        // reloads.
        if (position != 0) {
            request();
        }
    }

    private void showTokenList(MarketCapList data) {
        // A null response, a null list and an empty list show emptyLayout on the first page, and
        // only end load-more on a later one. requestSuccess runs either way, so the next refresh
        // is not skipped as still requesting.
        if (data != null && data.getTokenList() != null && data.getTokenList().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            requestSuccess(data.getTokenList());
        } else {
            if (pageNum == 1) emptyLayout.setVisibility(View.VISIBLE);
            requestSuccess(null);
        }
    }
}
