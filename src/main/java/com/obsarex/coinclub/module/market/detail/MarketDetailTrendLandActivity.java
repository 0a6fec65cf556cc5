/*
 * Landscape full-screen view of one token's price trend for one of four time ranges, under a
 * header with the token's icon, pair name, volume, high and low. start() packs the page index and
 * token fields into the Intent, config() reads them back, and onCreate() wires the tap-more
 * layout, adds the starting page's chart and fetches the token introduction for the header. Chart
 * fragments are built lazily by getFragment and kept in fragmentCache, and switchFragment hides
 * one and shows another. Highlight callbacks from the trend chart fill the point time and price
 * row.
 */
package com.obsarex.coinclub.module.market.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;
import com.github.mikephil.charting.stockChart.data.TrendDataManage;
import com.github.mikephil.charting.stockChart.model.TrendDataModel;
import com.github.mikephil.charting.stockChart.view.BaseView;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.market.detail.Introduce;
import com.obsarex.coinclub.model.market.detail.IntroduceData;
import com.obsarex.widget.TapMoreLayout;

import java.util.HashMap;
import java.util.Map;

public class MarketDetailTrendLandActivity extends BaseActivity implements BaseView.HighlightValueSelectedListener {
    @BindView(R.id.moreLayout)
    TapMoreLayout moreLayout;
    @BindView(R.id.popupLayout)
    LinearLayout popupLayout;
    @BindView(R.id.pointLayout)
    LinearLayout pointLayout;


    @BindView(R.id.pair)
    TextView pair;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.vol_value)
    TextView vol;
    @BindView(R.id.high_value)
    TextView high;
    @BindView(R.id.low_value)
    TextView low;
    @BindView(R.id.pointPrice)
    TextView pointPrice;
    @BindView(R.id.pointTime)
    TextView pointTime;

    /**
     * Tab index to chart fragment, filled lazily by getFragment; nothing here removes entries, so
     * returning to a tab reuses the same instance and its state.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();
    static int[] tabContainerIds = {R.id.h1TabContainer, R.id.h4TabContainer, R.id.d1TabContainer, R.id.w1TabContainer};
    /**
     * Static, so these titles are resolved from resources once, when the class is first
     * initialised; MyApplication's context must already exist at that point.
     */
    static String[] tabTitles = {
            MyApplication.getAppContext().getString(R.string.d1),
            MyApplication.getAppContext().getString(R.string.w1),
            MyApplication.getAppContext().getString(R.string.M1),
            MyApplication.getAppContext().getString(R.string.y1),
    };
    static boolean[] tabSelected = {false, false, false, false};
    /**
     * Index of the tab now shown, 0 to 3; stays 0 when the "page" extra is missing, and is updated
     * only after a switch has been committed.
     */
    private int currentPage = 0;

    private String tokenId, tokenSymbol, tokenQuoteSymbol;


    /**
     * Adds the starting page without a tag; a later switch to this index sees isAdded() true and
     * only shows it.
     */
    private void addCurrentFragment() {
        Fragment fragment = getFragment(currentPage);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .show(fragment).commit();
    }

    /**
     * These extra keys must match the ones config() reads; position picks the starting tab, so 2
     * opens the "30d" chart.
     */
    public static void start(Context context, int position, String tokenId, String symbol, String quoteSymbol) {
        context.startActivity(new Intent(context, MarketDetailTrendLandActivity.class)
                .putExtra("page", position)
                .putExtra("token_id", tokenId)
                .putExtra("token_symbol", symbol)
                .putExtra("token_quote_symbol", quoteSymbol)
        );
    }


    /**
     * Hides the current fragment and shows the one at index in one transaction, adding it first if
     * it was never attached. Example: going from tab 0 to 3 hides the 1d chart, adds the 365d
     * chart with tag "3", and sets currentPage to 3.
     */
    private void switchFragment(int index) {
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        Fragment fragment = getFragment(currentPage);
        fragmentTransaction.hide(fragment);
        fragment = getFragment(index);
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.fragment_container, fragment, String.valueOf(index));
        }
        fragmentTransaction.show(fragment).commitAllowingStateLoss();
        // Runs the commit now, so isAdded() is already true if another switch follows at once and
        // the same fragment is not added twice.
        getSupportFragmentManager().executePendingTransactions();
        // Tapping the tab already shown leaves the view as it is and calls that fragment's
        // request() again; this test must come before currentPage is overwritten.
        if (currentPage == index && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).request();
        }
        currentPage = index;
    }

    // type 1 switches to the tapped tab, 2 shows the popup, 3 hides it
    private void handleMoreSelection(int index, int type) {
        switch (type) {
            case 1: {
                switchFragment(index);
                break;
            }
            case 3: {
                popupLayout.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                popupLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Fills the header only when the response carries token info; otherwise the views keep their
     * old text. The pair reads "ABC/XYZ" when a quote symbol was passed and just "ABC" when it is
     * null or empty.
     */
    private void bindTokenInfo(IntroduceData detailData) {
        if (detailData != null && detailData.getTokenInfo() != null) {
            Introduce introduce = detailData.getTokenInfo();
            ImageLoader.loadSquarePicture(this, icon, introduce.getBanner());
            pair.setText(!TextUtils.isEmpty(tokenQuoteSymbol) ? String.format("%s/%s", tokenSymbol, tokenQuoteSymbol) : tokenSymbol);
            vol.setText(FormatUtils.formatCompact(introduce.getVolume()));
            high.setText(FormatUtils.formatCompact(introduce.getMarketQuoteHigh()));
            low.setText(FormatUtils.formatCompact(introduce.getMarketQuoteLow()));
        }
    }

    /**
     * Returns the cached fragment for index, creating and caching it on first use with that tab's
     * range: 0 is "1d", 1 is "7d", 2 is "30d", 3 is "365d". Any other index gets whatever the
     * cache holds, which is null because only 0 to 3 are stored. tokenSymbol is read at creation,
     * so it must be set before the first call.
     */
    public Fragment getFragment(int index) {
        Fragment fragment = fragmentCache.get(index);
        switch (index) {
            case 0: {
                if (fragment == null) {
                    fragment = ChartTrendFragment.newInstance(tokenSymbol, "1d", true);
                    fragmentCache.put(index, fragment);
                }
                break;
            }
            case 1: {
                if (fragment == null) {
                    fragment = ChartTrendFragment.newInstance(tokenSymbol, "7d", true);
                    fragmentCache.put(index, fragment);
                }
                break;
            }
            case 2: {
                if (fragment == null) {
                    fragment = ChartTrendFragment.newInstance(tokenSymbol, "30d", true);
                    fragmentCache.put(index, fragment);
                }
                break;
            }
            case 3: {
                if (fragment == null) {
                    fragment = ChartTrendFragment.newInstance(tokenSymbol, "365d", true);
                    fragmentCache.put(index, fragment);
                }
                break;
            }
        }
        return fragment;
    }


    /**
     * Shows the point row while a value is highlighted and hides it, leaving its text alone, when
     * the highlight is cleared.
     */
    @Override
    public void onHighlightValueSelected(TrendDataManage trendDataManage, int position, boolean isSelected) {
        if (isSelected) {
            pointLayout.setVisibility(View.VISIBLE);
        } else {
            pointLayout.setVisibility(View.GONE);
            return;
        }
        // Only the upper bound is checked; a position at or past the data size leaves the row
        // visible with its previous time and price.
        if (position < trendDataManage.getDatas().size()) {
            TrendDataModel model = trendDataManage.getDatas().get(position);
            pointTime.setText(FormatUtils.formatDate(model.getTimeMills(), "yyyy-MM-dd HH:mm"));
            pointPrice.setText(String.format(getString(R.string.price_form_), FormatUtils.formatSmallNumber(model.getNowPrice())));
        }
    }

    @Override
    public void onHighlightValueSelected(TimeDataManage timeDataManage, int position, boolean isSelected) {

    }

    @Override
    public void onHighlightValueSelected(KLineDataManage kLineDataManage, int position, boolean isSelected) {

    }

    /**
     * Copies the launch extras into fields that getFragment and request() read, so this must run
     * before either; missing string extras leave those fields null.
     */
    @Override
    protected void config() {
        super.config();
        currentPage = getIntent().getIntExtra("page", currentPage);
        tokenId = getIntent().getStringExtra("token_id");
        tokenSymbol = getIntent().getStringExtra("token_symbol");
        tokenQuoteSymbol = getIntent().getStringExtra("token_quote_symbol");
        isFullScreen = true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_detail_trend_land_activity;
    }

    /**
     * Sets up the tab strip with the current page preselected and tap events routed to
     * handleMoreSelection, adds that page's chart, then requests the header data.
     */
    @Override
    protected void onCreate() {
        moreLayout.setup(R.layout.market_more_layout, tabContainerIds, tabTitles, tabSelected, currentPage, (index, type) -> handleMoreSelection(index, type));
        addCurrentFragment();
        request();
    }

    /**
     * Fetches the token introduction for the signed-in user and hands it to bindTokenInfo;
     * failures go to onError, and the subscription is registered through addDisposable.
     */
    @Override
    public void request() {
        addDisposable(ServiceFactory.create2(MarketApi.class)
                .getCryptoIntroduction(MyApplication.getUserInfo().getUserId(), tokenId, tokenSymbol)
                .compose(RxTransformers.networkTransformer())
                .subscribe(detailData -> {
                    bindTokenInfo(detailData);
                }, this::onError));
    }

}
