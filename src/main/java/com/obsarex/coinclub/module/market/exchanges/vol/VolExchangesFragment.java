/*
 * Lists exchanges under a sortable three-tab header. initViews wires SortLayout to onSortChanged,
 * which turns the tab into sortType and the direction into sortOrder, then calls request.
 * requestForPage sends these with pageNum to MarketApi, and showExchanges passes the list to
 * ListFragment through requestSuccess. Tapping a row opens CommonExchangesActivity with that
 * exchange's slug.
 */
package com.obsarex.coinclub.module.market.exchanges.vol;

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
import com.obsarex.coinclub.model.market.Exchange;
import com.obsarex.coinclub.model.market.ExchangeList;
import com.obsarex.coinclub.module.market.exchanges.common.CommonExchangesActivity;
import com.obsarex.common.list.ListFragment;
import com.obsarex.widget.SortLayout;

public class VolExchangesFragment extends ListFragment {
    /**
     * tabIds, sortTitles and sortDefaults share one index: 0 is exchange name, 1 is volume, and 2
     * is 24h change.
     */
    static int[] tabIds = new int[]{
            R.id.topTabContainer,
            R.id.volumeTabContainer,
            R.id.changeTabContainer
    };

    static String[] sortTitles = new String[3];

    static {
        sortTitles[0] = MyApplication.getAppContext().getString(R.string.exchange);
        sortTitles[1] = MyApplication.getAppContext().getString(R.string.volume);
        sortTitles[2] = MyApplication.getAppContext().getString(R.string.chg_24);
    }

    static boolean[] sortDefaults = new boolean[]{
            false,
            true,
            true
    };
    @BindView(R.id.sortLayout)
    SortLayout sortLayout;
    @BindView(R.id.hRecyclerView)
    RecyclerView topRecyclerView;

    // 3 sorts by 24h volume, 4 by 24h change
    private int sortType = 3;
    /**
     * An empty order is sent whenever the direction is neither 1 nor 2.
     */
    private String sortOrder = "";

    /**
     * Tab 1 maps to sortType 3 and tab 2 to 4, while tab 0 keeps sortType and does not reload. For
     * example, a callback of (2, 2) gives sortType 4, sortOrder "asc" and a request.
     */
    private void onSortChanged(int type, int sort) {
        switch (type) {
            case 1:
                sortType = 3;
                break;
            case 2:
                sortType = 4;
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

    private void showExchanges(ExchangeList exchangeList) {
        requestSuccess(exchangeList.getTokenList());
    }

    public void onExchangeClick(View v, int position, Exchange item) {
        // The slug becomes the next screen's title and the key for its pair request.
        if (getActivity() != null)
            CommonExchangesActivity.start(getActivity(), item.getSlug());
    }

    @Override
    protected void config() {
        super.config();
        // Automatic refresh is off, so loading waits for a request call such as the one from
        // onSortChanged.
        autoRefresh = false;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestForPage(int page) {
        // The request uses the pageNum field, not the page argument, and failures go to
        // onListError.
        ServiceFactory.create(MarketApi.class).getNewExchangeList(sortType, sortOrder, pageNum)
                .compose(RxTransformers.<ExchangeList>networkTransformer())
                .subscribe(t -> showExchanges(t), th -> onListError(th));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_exchanges_child_fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        sortLayout.setup(R.layout.market_sort_layout_exchanges_vol, tabIds, sortTitles, sortDefaults, (type, sort) -> onSortChanged(type, sort));
        sortLayout.setTabTextColor(0, getResources().getColor(R.color.color_common_gray_light));
        // This is tab 1 with direction 1, which onSortChanged reads as volume, descending.
        sortLayout.setDefaultSort(1, 1);
    }

    @Override
    protected BaseRecyclerAdapter<Exchange> bindAdapter() {
        return new VolExchangesAdapter(getActivity());
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        onExchangeClick(view, position, (Exchange) item);
    }
}
