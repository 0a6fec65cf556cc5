/*
 * Runs a search screen that calls MarketApi.searchCryptocurrency on every change to the search box
 * and shows the results through a MarketCapAdapter. Auto refresh, pull-to-refresh and load-more
 * are all turned off, so each response comes in as a single result set through
 * requestSuccessAndRefresh. The sort header stays hidden until the first search request is made.
 * Each keystroke disposes the previous search before it starts a new one, and onDestroy disposes
 * the last one. Tapping a result opens the trend detail screen.
 */
package com.obsarex.coinclub.module.market.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.model.market.MarketCap;
import com.obsarex.coinclub.model.market.MarketCapList;
import com.obsarex.coinclub.module.market.detail.MarketDetailTrendActivity;
import com.obsarex.coinclub.module.market.market.marketcap.MarketCapAdapter;
import com.obsarex.common.list.ListActivity;
import com.obsarex.widget.SortLayout;

import io.reactivex.disposables.Disposable;

public class SearchExchangesActivity extends ListActivity {
    /**
     * The third tab differs from the turnover fragment's, because here it sorts by change.
     */
    static int[] tabIds = new int[]{R.id.topTabContainer, R.id.priceTabContainer, R.id.changeTabContainer};
    static String[] sortTitles = new String[3];

    static {
        sortTitles[0] = MyApplication.getAppContext().getString(R.string.name);
        sortTitles[1] = MyApplication.getAppContext().getString(R.string.price);
        sortTitles[2] = MyApplication.getAppContext().getString(R.string.change_sort);
    }

    static boolean[] sortSelected = new boolean[]{false, false, false};

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchExchangesActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.sortLayout)
    SortLayout sortLayout;
    private int sortType = 2;
    private String keyword;
    private String lastFilter = "";

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.cancel)
    TextView cancel;

    @Override
    protected BaseRecyclerAdapter<MarketCap> bindAdapter() {
        return new MarketCapAdapter(this);
    }

    private void onSortChanged(int index, int order) {

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_search_exchanges_actvity;
    }

    @Override
    protected void onBackClick(View v) {
        InputUtils.hideKeyboard(search);
        super.onBackClick(v);
    }

    @Override
    protected void config() {
        super.config();
        autoRefresh = false;
        // With refresh and load-more disabled, results come only from the typed keyword, as one
        // page.
        enableRefresh = false;
        enableLoadMore = false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        sortLayout.init(R.layout.market_sort_layout_search_exchanges, tabIds, sortTitles, sortSelected
                , (index, order) -> onSortChanged(index, order));
        sortLayout.setTabColor(0, getResources().getColor(R.color.color_common_gray_light));
        sortLayout.setTabColor(1, getResources().getColor(R.color.color_common_gray_light));
        sortLayout.setTabColor(2, getResources().getColor(R.color.color_common_gray_light));
        // The header stays hidden until requestForPage shows it, so the empty screen has no sort
        // header before the first search.
        sortLayout.setVisibility(View.GONE);

        // Returning true for the search key consumes that editor action. Results already follow
        // each keystroke through onTextChanged.
        search.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
        // Focus and the keyboard are requested 50 ms later through a main-thread Handler rather
        // than straight away in onCreate, before the window is shown.
        new Handler().postDelayed(() -> {
            search.setFocusable(true);
            search.setFocusableInTouchMode(true);
            search.requestFocus();
            InputUtils.showKeyboard(search);
        }, 50);
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        onBackClick(cancel);
    }

    private Disposable searchDisposable;

    @OnTextChanged(value = R.id.search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        // The text is trimmed, so typing a trailing space sends the same keyword again, and
        // clearing the box sends an empty keyword.
        keyword = search.getText().toString().trim();
        if (searchDisposable != null) {
            // Disposing the previous subscription stops a slower response for an older keyword
            // from replacing the results for the newer one.
            searchDisposable.dispose();
        }
        request();
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        openTrendDetail(v, position, (MarketCap) item);
    }

    public void openTrendDetail(View v, int position, MarketCap item) {
        // No null check is needed here, because the activity itself serves as the context.
        MarketDetailTrendActivity.start(this, item.getTokenInfo().getId(), item.getSymbol());
    }

    @Override
    protected void requestForPage(int page) {
        // The header is made visible on every request, so it appears with the first search.
        sortLayout.setVisibility(View.VISIBLE);
        // The Disposable is stored so that onTextChanged and onDestroy can cancel this request.
        searchDisposable = ServiceFactory.create2(MarketApi.class)
                .searchCryptocurrency(MyApplication.getUserInfo().getUserId(), keyword)
                .compose(RxTransformers.networkTransformer())
                .subscribe(list -> onListLoaded(list), this::onListError);
    }

    @Override
    public void request() {
        // Every keystroke searches: the refresh path would skip it while isRequesting, which
        // requestSuccessAndRefresh never resets.
        requestForPage(1);
    }

    private void onListLoaded(MarketCapList list) {
        // This uses the refreshing variant of the base success handler, because each response is
        // the full result set for the current keyword.
        requestSuccessAndRefresh(list.getTokenList());
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from reaching this activity once
        // it is destroyed.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }
}
