/*
 * Shows the prediction screen for one trading symbol: a header with live price, change and a
 * bull/bear depth bar, a row of interval tabs that swap candle-chart fragments in one container,
 * and a pager with the prediction, order and community pages. The launch data comes from the
 * intent in config: the symbol, the market pair, and a list of game infos whose first two entries
 * back the two pair buttons. onCreate then builds the tabs, fragments and header from it. After
 * that, socket broadcasts drive updatePrice and updateDepth, and pull-to-refresh reloads the
 * charts and the prize ticker. The symbol field is shared state: the pair buttons rewrite it and
 * push it to every cached chart and to the prediction page.
 */
package com.obsarex.coinclub.module.prediction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.GameApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.game.GameInfoBean;
import com.obsarex.coinclub.model.game.PrizeBean;
import com.obsarex.coinclub.model.websocket.SocketPrediction;
import com.obsarex.coinclub.module.prediction.community.CommunityFragment;
import com.obsarex.coinclub.module.prediction.order.OrderFragment;
import com.obsarex.coinclub.module.prediction.prediction.PredictionFragment;
import com.obsarex.coinclub.socket.SocketManager;
import com.obsarex.widget.KeyboardLayout;
import com.obsarex.widget.LooperTextView;
import com.obsarex.widget.TapMoreLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PredictionActivity extends BaseActivity {
    /**
     * Passes the list as a Serializable extra, so the list and its GameInfoBean elements must be
     * serializable at runtime; config reads the three extras back under the same keys.
     */
    public static void start(Context context, String symbol, String marketPair, List<GameInfoBean> symbolList) {
        context.startActivity(new Intent(context, PredictionActivity.class)
                .putExtra("symbol", symbol).putExtra("marketPair", marketPair)
                .putExtra("symbolList", (Serializable) symbolList));
    }

    @BindView(R.id.moreLayout)
    TapMoreLayout moreLayout;
    @BindView(R.id.popupLayout)
    LinearLayout popupLayout;
    @BindView(R.id.rootLayout)
    KeyboardLayout rootLayout;
    @BindView(R.id.anchor)
    View anchor;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.pair)
    TextView pair;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.change_indicator)
    ImageView changeIndicator;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.pairLayout)
    ViewGroup pairLayout;
    @BindView(R.id.btc)
    TextView btc;
    @BindView(R.id.eth)
    TextView eth;
    @BindView(R.id.bullish_bg)
    View bullishBg;
    @BindView(R.id.bearish_bg)
    View bearishBg;
    @BindView(R.id.bullish_percent)
    TextView bullishPercent;
    @BindView(R.id.bearish_percent)
    TextView bearishPercent;

    @BindView(R.id.looper_tv)
    LooperTextView looperTV;

    /**
     * Pager pages in fixed order: index 0 is the PredictionFragment (cast as such in the pair
     * handlers and onBackClick), then the order page, then the community page.
     */
    private List<Fragment> fragments;
    /**
     * Chart fragments keyed by interval index 0–5 (1m, 5m, 15m, 1h, 6h, 24h), filled lazily by
     * getFragment; kept apart from the pager pages.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();
    /**
     * Index last passed to getFragment; refreshPrizes uses it to find the chart treated as
     * current.
     */
    private int currentTabIndex = 0;
    /**
     * Chart index now shown in the container; showFragment hides this one before showing the next,
     * and compares against it to detect a repeated tap on the same tab.
     */
    private int selectedFragmentIndex = 0;
    /**
     * Previous price text for the current symbol, parsed as a double by updatePrice to pick rise
     * or fall styling; refreshPair seeds it from the game info list.
     */
    private String lastPrice = "";
    private String symbol = "";
    private String marketPair = "";
    /**
     * Parallel arrays handed to the tab strip: five containers, five titles, and a flag marking
     * only the last slot as the 'more' tab that opens the popup with the 6h and 24h choices.
     */
    static int[] tabContainerIds = new int[]{R.id.m1TabContainer, R.id.m5TabContainer,
            R.id.m15TabContainer, R.id.h1TabContainer, R.id.moreTabContainer};
    /**
     * Filled once in the static block from the application context, so the titles keep the strings
     * resolved when the class was first loaded.
     */
    static String[] tabTitles = new String[5];
    static boolean[] tabMoreFlags = new boolean[]{false, false, false, false, true};

    static {
        tabTitles[0] = MyApplication.getAppContext().getString(R.string.m1);
        tabTitles[1] = MyApplication.getAppContext().getString(R.string.m5);
        tabTitles[2] = MyApplication.getAppContext().getString(R.string.m15);
        tabTitles[3] = MyApplication.getAppContext().getString(R.string.h1);
        tabTitles[4] = MyApplication.getAppContext().getString(R.string.more);
    }

    private List<GameInfoBean> gameInfos;

    /**
     * Splits the bar between bullish (bids) and bearish (asks) by layout weight. Data for another
     * symbol is skipped, and so is a total of zero or less, so the division is never by zero.
     * Example: asks 30 and bids 70 give a total of 100 and weights of 0.3 bearish and 0.7 bullish.
     * The labels then receive 70 and 30, formatted with the pattern 0.00.
     */
    private void updateDepth(GameInfoBean data) {
        if (symbol.equals(data.getSymbol())) {
            double asks = data.getAsks();
            double bids = data.getBids();
            double total = asks + bids;
            if (total <= 0) {
                return;
            }
            float bearsPercent = (float) (asks / total);
            float bullsPercent = (float) (bids / total);

            // The cast assumes both bars are LinearLayout children; the params are set back so the
            // new weight triggers a relayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bullishBg.getLayoutParams();
            layoutParams.weight = bullsPercent;
            bullishBg.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) bearishBg.getLayoutParams();
            layoutParams2.weight = bearsPercent;
            bearishBg.setLayoutParams(layoutParams2);

            bullishPercent.setText(String.format("Bullish(%s%%)", FormatUtils.formatNumber(bullsPercent * 100, "0.00")));
            bearishPercent.setText(String.format("(%s%%)Bearish", FormatUtils.formatNumber(bearsPercent * 100, "0.00")));
        }
    }

    /**
     * Styles the header from a socket price for the current symbol. A price strictly above
     * lastPrice gets the rise colour and up arrow; an equal or lower one gets the fall colour and
     * down arrow. Both strings are parsed as doubles, so lastPrice must already hold a number.
     * Example: with lastPrice 100, a new price of 101 is a rise and 100 again counts as a fall.
     */
    private void updatePrice(SocketPrediction socketPrediction) {
        if (symbol.equals(socketPrediction.getSymbol())) {
            if (Double.valueOf(socketPrediction.getPrice()) > Double.valueOf(lastPrice)) {
                price.setTextColor(0xFF03C087);
                changeIndicator.setBackgroundResource(R.drawable.prediction_up);
            } else {
                price.setTextColor(0xFFFF916B);
                changeIndicator.setBackgroundResource(R.drawable.prediction_down);
            }

            price.setText(FormatUtils.formatNumber(Double.valueOf(socketPrediction.getPrice()), "0.####"));
            change.setText(String.format("%s%%", socketPrediction.getPriceChangePercent()));
            // Stored only after the comparison, so the next tick is compared against this one.
            lastPrice = socketPrediction.getPrice();

            // The change background is chosen by whether the percent text contains a minus sign,
            // independent of the tick-to-tick comparison above.
            if (socketPrediction.getPriceChangePercent().contains("-")) {
                change.setBackgroundColor(0xFFFF916B);
            } else {
                change.setBackgroundColor(0xFF03C087);
            }

            // Reveals the three views that refreshPair hides, so they appear only once a price for
            // the current symbol has arrived.
            price.setVisibility(View.VISIBLE);
            changeIndicator.setVisibility(View.VISIBLE);
            change.setVisibility(View.VISIBLE);
        }
    }

    // 2: 显示弹层；3: 隐藏弹层；1: 切换到选中的页面并隐藏弹层
    private void onMorePopupChanged(int position, int state) {
        if (state == 2) {
            popupLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Any state other than 1, 2 or 3 returns without touching the popup; states 1 and 3 both
        // reach the hide at the end.
        if (state == 3) {
        } else if (state == 1) {
            showFragment(position);
        } else {
            return;
        }
        popupLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the live price views until the next socket tick for the symbol. With at least two game
     * infos, it labels the two pair buttons from entries 0 and 1 and copies the price and market
     * pair of the entry matching symbol. With fewer than two entries nothing else changes; if
     * several entries share the symbol, the last one wins.
     */
    private void refreshPair() {
        price.setVisibility(View.GONE);
        changeIndicator.setVisibility(View.GONE);
        change.setVisibility(View.GONE);
        if (gameInfos == null || gameInfos.size() < 2) {
            return;
        }
        btc.setText(gameInfos.get(0).getMarketPair());
        eth.setText(gameInfos.get(1).getMarketPair());
        for (GameInfoBean gameInfo : gameInfos) {
            if (symbol.equals(gameInfo.getSymbol())) {
                lastPrice = gameInfo.getCurrentPrice();
                marketPair = gameInfo.getMarketPair();
                pair.setText(marketPair);
            }
        }
    }

    /**
     * 切换fragment
     *
     * @param index 视图索引
     */
    private void showFragment(int index) {
        // index must be 0–5, since getFragment returns null for other values. Each chart is added
        // once, tagged with its index, and later only hidden and shown, so its state survives tab
        // switches. Because getFragment is called for index last, currentTabIndex ends equal to
        // index.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(getFragment(selectedFragmentIndex));
        Fragment fragment = getFragment(index);
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment, String.valueOf(index));
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved.
        transaction.show(fragment).commitAllowingStateLoss();
        // 先执行完transaction，再调用request
        getSupportFragmentManager().executePendingTransactions();
        if (selectedFragmentIndex == index && fragment instanceof BaseFragment) {
            // 只在同一个fragment再次点击时才执行请求
            ((BaseFragment) fragment).request();
        }
        selectedFragmentIndex = index;
    }

    private BroadcastReceiver quoteReceiver;

    /**
     * Listens for prediction and order-status socket broadcasts whose JSON content carries an
     * eventType. Type "1" is parsed as a price tick and "3" as depth for a game info; other types
     * and null parse results are ignored. The receiver is kept in a field so onDestroy can
     * unregister it.
     */
    private void registerQuoteReceiver() {
        quoteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String content = intent.getStringExtra("content");
                String eventType = JsonUtils.getString2(content, "eventType");
                if ("1".equals(eventType)) {
                    SocketPrediction data = JsonUtils.fromJson2(content, SocketPrediction.class);
                    if (data != null) {
                        updatePrice(data);
                    }
                } else if ("3".equals(eventType)) {
                    GameInfoBean data = JsonUtils.fromJson2(content, GameInfoBean.class);
                    if (data != null) {
                        if (symbol.equals(data.getSymbol())) {
                            updateDepth(data);
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(SocketManager.ACTION_SOCKET_MESSAGE_PREDICTION);
        filter.addAction(SocketManager.ACTION_SOCKET_MESSAGE_ORDER_STATUS);
        registerReceiver(quoteReceiver, filter);
    }

    /**
     * Adds the chart at selectedFragmentIndex (0, the 1m chart, at startup) to the container with
     * a plain commit. It runs before any showFragment call, so showFragment later finds this chart
     * already added and only hides it.
     */
    private void commitCurrentFragment() {
        Fragment fragment = getFragment(selectedFragmentIndex);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment)
                .show(fragment).commit();
    }

    /**
     * Builds the three pager pages. Only the prediction page receives symbol and marketPair as
     * arguments, so this must run after config has read them. Later symbol changes reach that page
     * through setMarketInfo, not through these arguments.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        PredictionFragment predictionFragment = new PredictionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("marketPair", marketPair);
        predictionFragment.setArguments(bundle);
        fragments.add(predictionFragment);

        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(new Bundle());
        fragments.add(orderFragment);

        CommunityFragment communityFragment = new CommunityFragment();
        communityFragment.setArguments(new Bundle());
        fragments.add(communityFragment);
    }

    /**
     * 初始化viewpager（含tab）
     */
    private void initPager() {
        // AppBarLayout reports offset 0 when fully expanded and a negative offset while
        // collapsing, so pull-to-refresh is enabled only at the top.
        appbarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            swipeRefreshLayout.setEnabled(i >= 0);
        });
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            // Returning true lets the app bar itself always be dragged to collapse or expand it.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshPrizes();
        });
        rootLayout.setOnKeyboardChangeListener(anchor, height -> {
        });
        PredictionPagerAdapter adapter = new PredictionPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 covers all three pages, so none is destroyed when swiping between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0, the prediction page, is not asked to reload on selection; the order and
                // community pages reload each time they are selected.
                if (i > 0) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).request();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tab titles come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Used by pull-to-refresh and by the first load posted from onCreate. It reloads the chart
     * last fetched by getFragment, then the 1m chart at cache index 0, then fetches the prize
     * list. Each winner is shown in the looping ticker as "name:Get price CCU". The spinner is
     * stopped here on success and in onError on failure.
     */
    private void refreshPrizes() {
        Fragment fragment = fragmentCache.get(currentTabIndex);
        if (fragment instanceof PredictionKLineFragment) {
            ((PredictionKLineFragment) fragment).request();
        }
        fragment = fragmentCache.get(0);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).request();
        }
        addDisposable(ServiceFactory.create2(GameApi.class).getPrize("")
                .compose(RxTransformers.networkTransformer())
                .subscribe(prizeBean -> {
                    swipeRefreshLayout.setRefreshing(false);
                    List<String> list = new ArrayList<>();
                    for (PrizeBean.PrizeMyBean prize : prizeBean.getPrize()) {
                        list.add(prize.getUserName() + ":Get " + prize.getPrice() + " CCU");
                    }
                    looperTV.setTipList(list, Color.parseColor("#DEE3EB"));
                }, this::onError));
    }

    /**
     * Besides the base handling, stops the refresh spinner so a failed prize request does not
     * leave it spinning.
     */
    @Override
    public void onError(Throwable backResponse) {
        super.onError(backResponse);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Returns the cached chart for an interval index, creating it on first use with the matching
     * interval string and the current symbol; indices outside 0–5 return null. It also records the
     * index in currentTabIndex. So any call, even one made only to hide a fragment, changes what
     * refreshPrizes treats as current.
     */
    public Fragment getFragment(int currentTabIndex) {
        Fragment fragment = fragmentCache.get(currentTabIndex);
        switch (currentTabIndex) {
            case 0:
                if (fragment == null) {
                    fragment = PredictionKLineFragment.newInstance(symbol, "1m", false);
                    fragmentCache.put(currentTabIndex, fragment);
                }
                break;
            case 1:
                if (fragment == null) {
                    fragment = PredictionKLineFragment.newInstance(symbol, "5m", false);
                    fragmentCache.put(currentTabIndex, fragment);
                }
                break;
            case 2:
                if (fragment == null) {
                    fragment = PredictionKLineFragment.newInstance(symbol, "15m", false);
                    fragmentCache.put(currentTabIndex, fragment);
                }
                break;
            case 3:
                if (fragment == null) {
                    fragment = PredictionKLineFragment.newInstance(symbol, "1h", false);
                    fragmentCache.put(currentTabIndex, fragment);
                }
                break;
            case 4:
                if (fragment == null) {
                    fragment = PredictionKLineFragment.newInstance(symbol, "6h", false);
                    fragmentCache.put(currentTabIndex, fragment);
                }
                break;
            case 5:
                if (fragment == null) {
                    fragment = PredictionKLineFragment.newInstance(symbol, "24h", false);
                    fragmentCache.put(currentTabIndex, fragment);
                }
                break;
            default:
                break;
        }
        this.currentTabIndex = currentTabIndex;
        return fragment;
    }

    /**
     * Feeds each launch game info to updateDepth, which applies only the one matching symbol; like
     * the pair buttons, it needs at least two entries.
     */
    public void updateAllDepths() {
        if (gameInfos == null || gameInfos.size() < 2) {
            return;
        }
        for (GameInfoBean gameInfo : gameInfos) {
            updateDepth(gameInfo);
        }
    }

    /**
     * Reads the extras written by start. symbol must be present, since later code calls
     * symbol.equals on it; the list cast is unchecked.
     */
    @Override
    protected void config() {
        super.config();
        statusBarColorVersion = 1;
        statusBarColorResId = R.color.prediction_purple;
        titleContent = getString(R.string.prediction);
        symbol = getIntent().getStringExtra("symbol");
        this.marketPair = getIntent().getStringExtra("marketPair");
        this.gameInfos = (List<GameInfoBean>) getIntent().getSerializableExtra("symbolList");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.prediction_activity;
    }

    /**
     * Order matters: the tab strip is set up with selectedFragmentIndex, then the initial chart is
     * committed. The pager pages are created before initPager hands them to the adapter, and the
     * header is filled before the receiver starts delivering socket updates.
     */
    @Override
    protected void onCreate() {
        moreLayout.setStyles(R.style.predictionTextStyleSelected, R.style.predictionTextStyleNormal);
        moreLayout.setIndicator(true, 0xFF66CEFF);
        moreLayout.setup(R.layout.prediction_more_layout, tabContainerIds, tabTitles, tabMoreFlags, selectedFragmentIndex, this::onMorePopupChanged);
        commitCurrentFragment();
        initFragments();
        initPager();
        refreshPair();
        updateAllDepths();
        registerQuoteReceiver();
        // Runs once the views are attached: the chart reads its symbol when its view is created.
        rootLayout.post(this::refreshPrizes);
    }

    /**
     * Handles the two choices in the 'more' popup: the more tab (slot 4) takes the chosen label.
     * 6h maps to chart index 4 and 24h to index 5, so for 24h the chart index and the tab slot
     * differ. The popup is hidden afterwards in every case.
     */
    @OnClick({R.id.h6, R.id.h24})
    public void h6(View v) {
        switch (v.getId()) {
            case R.id.h24:
                moreLayout.setMoreSelected(4, getString(R.string.h24));
                showFragment(5);
                break;
            case R.id.h6:
                moreLayout.setMoreSelected(4, getString(R.string.h6));
                showFragment(4);
                break;
            default:
                break;
        }
        popupLayout.setVisibility(View.GONE);
    }

    /**
     * Toggles the drop-down holding the two pair buttons.
     */
    @OnClick(R.id.pair_layout)
    public void pairLayout() {
        pairLayout.setVisibility(pairLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Switches to the first game info's symbol. It closes the drop-down, relabels the header
     * (price views stay hidden until a tick for the new symbol), points every cached chart at the
     * new symbol, and passes symbol and pair to the prediction page. Charts not yet created get
     * the new symbol from getFragment; the depth bars keep their old values until the next depth
     * event.
     */
    @OnClick(R.id.btc)
    public void btc() {
        pairLayout.setVisibility(View.GONE);
        if (gameInfos == null || gameInfos.size() < 2) {
            return;
        }
        this.symbol = gameInfos.get(0).getSymbol();
        this.marketPair = gameInfos.get(0).getMarketPair();
        refreshPair();
        for (Fragment fragment : fragmentCache.values()) {
            if (fragment instanceof PredictionKLineFragment) {
                ((PredictionKLineFragment) fragment).setSymbol(symbol);
            }
        }
        if (fragments != null && fragments.size() > 0) {
            ((PredictionFragment) fragments.get(0)).setMarketInfo(symbol, marketPair);
        }
    }

    /**
     * Same steps as btc but with entry 1, and it also logs the new symbol and pair.
     */
    @OnClick(R.id.eth)
    public void eth() {
        pairLayout.setVisibility(View.GONE);
        if (gameInfos == null || gameInfos.size() < 2) {
            return;
        }
        this.symbol = gameInfos.get(1).getSymbol();
        this.marketPair = gameInfos.get(1).getMarketPair();
        Logger.info("orediction eth: " + symbol + ":marketPair :" + marketPair);
        refreshPair();
        for (Fragment fragment : fragmentCache.values()) {
            if (fragment instanceof PredictionKLineFragment) {
                ((PredictionKLineFragment) fragment).setSymbol(symbol);
            }
        }
        if (fragments != null && fragments.size() > 0) {
            ((PredictionFragment) fragments.get(0)).setMarketInfo(symbol, marketPair);
        }
    }

    /**
     * Hides the prediction page's keyboard before the base back handling runs.
     */
    @Override
    protected void onBackClick(View view) {
        Fragment fragment = fragments.get(0);
        if (fragment instanceof PredictionFragment) {
            ((PredictionFragment) fragment).hideKeyboard();
        }
        super.onBackClick(view);
    }

    /**
     * quoteReceiver is null only if registerQuoteReceiver never ran, so the check avoids
     * unregistering a receiver that was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (quoteReceiver != null) {
            unregisterReceiver(quoteReceiver);
        }
    }
}
