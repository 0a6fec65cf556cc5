/*
 * Shows a token's market chart full screen with four interval tabs, each a ChartKLineFragment
 * created on first use and cached by tab index. Launch data is written to intent extras by start
 * and read back in config; onCreate then sets up the tap-driven tab strip, shows the starting
 * tab's fragment and requests the token introduction, whose result fills the header. Tab taps
 * return through applyMoreAction to switchPage, and chart highlight callbacks fill or hide the
 * point detail panel.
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
import butterknife.OnClick;

import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;
import com.github.mikephil.charting.stockChart.data.TrendDataManage;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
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

public class MarketDetailLandActivity extends BaseActivity implements BaseView.HighlightValueSelectedListener {
    /**
     * Static tables shared by every instance: tabIds, tabNames and tabLoaded match by index, and
     * the same index 0 to 3 picks the chart interval in getFragment.
     */
    static int[] tabIds = new int[]{R.id.h1TabContainer, R.id.h4TabContainer, R.id.d1TabContainer, R.id.w1TabContainer};
    static String[] tabNames = new String[4];
    static boolean[] tabLoaded = new boolean[]{false,false,false,false};
    static {
        tabNames[0] = MyApplication.getAppContext().getString(R.string.h1);
        tabNames[1] = MyApplication.getAppContext().getString(R.string.h4);
        tabNames[2] = MyApplication.getAppContext().getString(R.string.d1);
        tabNames[3] = MyApplication.getAppContext().getString(R.string.w1);
    }

    @BindView(R.id.moreLayout)
    TapMoreLayout moreLayout;
    @BindView(R.id.popupLayout)
    LinearLayout popupLayout;
    @BindView(R.id.pointLayout)
    LinearLayout pointLayout;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.pair)
    TextView pair;
    @BindView(R.id.vol_value)
    TextView vol;
    @BindView(R.id.high_value)
    TextView high;
    @BindView(R.id.low_value)
    TextView low;

    @BindView(R.id.pointTime)
    TextView pointTime;
    @BindView(R.id.pointOpen)
    TextView pointOpen;
    @BindView(R.id.pointHigh)
    TextView pointHigh;
    @BindView(R.id.pointVol)
    TextView pointVol;
    @BindView(R.id.pointClose)
    TextView pointClose;
    @BindView(R.id.pointLow)
    TextView pointLow;
    @BindView(R.id.pointChange)
    TextView pointChange;

    /**
     * Token identity from the launch intent; an empty tokenQuoteSymbol makes the header show only
     * the symbol.
     */
    private String tokenId, tokenSymbol, tokenQuoteSymbol;

    /**
     * Fragments created so far, keyed by tab index; filled only by getFragment.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();

    private void showCurrentFragment() {
        Fragment fragment = getFragment(currentPage);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .show(fragment)
                .commit();
    }

    /**
     * Index of the visible tab, 0 to 3; stays 0 unless the "page" extra overrides it in config.
     */
    private int currentPage = 0;

    /**
     * The extra keys here must match those read in config. Example: start(ctx, 2, id, "BTC",
     * "USDT") opens on tab index 2, whose fragment uses the "1d" interval, with header BTC/USDT.
     */
    public static void start(Context context, int initPosition, String id, String symbol,String quoteSymbol) {
        context.startActivity(new Intent(context, MarketDetailLandActivity.class)
                .putExtra("page", initPosition)
                .putExtra("token_id", id)
                .putExtra("token_symbol", symbol)
                .putExtra("token_quote_symbol", quoteSymbol));
    }

    /**
     * Hides the current fragment, adds the target under its index tag if not yet attached, shows
     * it, and executes the transaction at once so the fragment is attached before request runs.
     * Tapping the tab already shown hides and reshows the same fragment, then asks it to reload.
     */
    private void switchPage(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(getFragment(currentPage));
        Fragment f = getFragment(index);
        if (!f.isAdded()) {
            ft.add(R.id.fragment_container, f, String.valueOf(index));
        }
        ft.show(f).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        if (currentPage == index && f instanceof BaseFragment) {
            ((BaseFragment) f).request();
        }
        currentPage = index;
    }

    /**
     * Tab strip callback: one tap switches to the tapped tab, two show the popup, three hide it
     * while keeping its space because INVISIBLE is used; other counts are ignored.
     */
    private void applyMoreAction(int tabIndex, int tapCount) {
        if (tapCount == 2) {
            popupLayout.setVisibility(View.VISIBLE);
        } else if (tapCount == 3) {
            popupLayout.setVisibility(View.INVISIBLE);
        } else if (tapCount == 1) {
            switchPage(tabIndex);
        }
    }


    @OnClick(R.id.pointBack)
    public void back() {
        super.onBackClick(null);
    }

    /**
     * Reads the launch extras; tokenId and the symbols stay null when started without them.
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
        return R.layout.market_detail_land_activity;
    }

    @Override
    protected void onCreate() {
        // The strip receives currentPage after config set it, so it starts on the same tab that
        // showCurrentFragment adds.
        moreLayout.setup(R.layout.market_more_layout, tabIds, tabNames,tabLoaded, currentPage, this::applyMoreAction);
        showCurrentFragment();
        request();
    }

    /**
     * Loads the token introduction for the signed-in user; the subscription is registered with
     * addDisposable, a result goes to bindIntroduce and an error to onError.
     */
    @Override
    public void request() {
        addDisposable(ServiceFactory.create2(MarketApi.class).getCryptoIntroduction(
                MyApplication.getUserInfo().getUserId(),
                tokenId, tokenSymbol)
                .compose(RxTransformers.<IntroduceData>networkTransformer())
                .subscribe(this::bindIntroduce, this::onError));
    }

    private void bindIntroduce(IntroduceData data) {
        // A missing payload or token info leaves the header as it was.
        if (data == null || data.getTokenInfo() == null) {
            return;
        }
        Introduce item = data.getTokenInfo();
        ImageLoader.loadSquarePicture(this, icon, item.getBanner());
        // Shows "BTC/USDT" for symbol BTC and quote USDT, or just "BTC" when the quote is null or
        // empty.
        pair.setText(TextUtils.isEmpty(tokenQuoteSymbol) ? tokenSymbol : String.format("%s/%s", tokenSymbol, tokenQuoteSymbol));

        vol.setText(FormatUtils.formatCompact(item.getVolume()));
        high.setText(FormatUtils.formatCompact(item.getMarketQuoteHigh()));
        low.setText(FormatUtils.formatCompact(item.getMarketQuoteLow()));
    }

    /**
     * Returns the cached fragment for a tab, or creates one for indices 0 to 3 with intervals 1h,
     * 4h, 1d and 7d; any other index returns null and caches nothing.
     */
    public Fragment getFragment(int position) {
        Fragment f = fragments.get(position);
        if (f == null) {
            String symbol = tokenSymbol;
            switch (position) {
                case 0:
                    f = ChartKLineFragment.newInstance(symbol, "1h", false);
                    break;
                case 1:
                    f = ChartKLineFragment.newInstance(symbol, "4h", false);
                    break;
                case 2:
                    f = ChartKLineFragment.newInstance(symbol, "1d", false);
                    break;
                case 3:
                    f = ChartKLineFragment.newInstance(symbol, "7d", false);
                    break;
                default:
                    return f;
            }
            fragments.put(position, f);
        }
        return f;
    }


    /**
     * With show true, reveals the point panel and fills it from candle i; an index past the list
     * end reveals the panel without updating it.
     */
    @Override
    public void onHighlightValueSelected(KLineDataManage dm, int i, boolean show) {
        if (show) {
            pointLayout.setVisibility(View.VISIBLE);
            if (i < dm.getKLineDatas().size()) {
                KLineDataModel data = dm.getKLineDatas().get(i);
                pointTime.setText(FormatUtils.formatDate(data.getDateMills(), "MM-dd HH:mm"));
                pointOpen.setText(String.valueOf(data.getOpen()));
                pointHigh.setText(String.valueOf(data.getHigh()));
                pointVol.setText(String.valueOf(data.getVolume()));
                pointClose.setText(String.valueOf(data.getClose()));
                pointLow.setText(String.valueOf(data.getLow()));
                // Change is measured against the previous close, e.g. prev 200 and close 210 give
                // (210-200)*100/200 = 5, shown as "+", trimZeros(5.0) and "%". The first candle
                // computes no change, so text from an earlier selection stays.
                if (i > 0) {
                    KLineDataModel prev = dm.getKLineDatas().get(i - 1);
                    double dif = (data.getClose() - prev.getClose()) * 100 / prev.getClose();
                    // Rise, fall and no change each get their own fixed color; an exact zero shows
                    // "0" without a percent sign.
                    if (dif > 0) {
                        pointChange.setText("+" + FormatUtils.trimZeros(dif) + "%");
                        pointChange.setTextColor(-1476527);
                    } else if (dif < 0) {
                        pointChange.setText(FormatUtils.trimZeros(dif) + "%");
                        pointChange.setTextColor(-16531321);
                    } else {
                        pointChange.setText("0");
                        pointChange.setTextColor(-2169877);
                    }
                }
            }
        } else {
            pointLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Time-sharing highlights only toggle the panel; its values are not updated.
     */
    @Override
    public void onHighlightValueSelected(TimeDataManage tdm, int i, boolean show) {
        pointLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Trend chart highlights are ignored.
     */
    @Override
    public void onHighlightValueSelected(TrendDataManage trendDataManage, int i, boolean show) {
    }
}
