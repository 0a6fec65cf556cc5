/*
 * Drives the game screen: two coin cards (entries 0 and 1 of the game-coin list, shown as BTC and
 * ETH) and three tabbed child fragments below them. Each card shows the live price, the change
 * percent, a participant count, a prize ticker and a bullish/bearish vote bar. initViews builds
 * the children, the pager and the prize tickers; every onResume or pull-to-refresh reloads the
 * coin list and asks each child to refresh. A broadcast receiver is registered only after a
 * successful coin load, so socket messages find the symbol and price fields already filled;
 * onDestroy unregisters it. The symbol, price and list fields are shared by the REST load, the
 * socket handler and the click handlers.
 */
package com.obsarex.coinclub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.api.GameApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.game.GameInfoBean;
import com.obsarex.coinclub.model.game.PrizeBean;
import com.obsarex.coinclub.model.websocket.SocketPrediction;
import com.obsarex.coinclub.module.game.AllFragment;
import com.obsarex.coinclub.module.game.DailyFragment;
import com.obsarex.coinclub.module.game.WeeklyFragment;
import com.obsarex.coinclub.module.prediction.PredictionActivity;
import com.obsarex.coinclub.socket.SocketManager;
import com.obsarex.widget.LooperTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameActivityFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bullish_bg)
    View bullishBg;
    @BindView(R.id.bearish_bg)
    View bearishBg;
    @BindView(R.id.bullish_percent)
    TextView bullishPercent;
    @BindView(R.id.bearish_percent)
    TextView bearishPercent;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bottom_line)
    View toolbarBottomLine;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_name_btc)
    TextView tvNameBtc;
    @BindView(R.id.tv_currentPrice_btc)
    TextView tvCurrentPriceBtc;
    @BindView(R.id.tv_real_time_btc)
    TextView tvRealTimeBtc;
    @BindView(R.id.tv_startPrice_btc)
    TextView tvStartPriceBtc;
    @BindView(R.id.looper_tv_btc)
    LooperTextView looperTvBtc;
    @BindView(R.id.tv_name_eth)
    TextView tvNameEth;
    @BindView(R.id.tv_currentPrice_eth)
    TextView tvCurrentPriceEth;
    @BindView(R.id.tv_real_time_eth)
    TextView tvRealTimeEth;
    @BindView(R.id.tv_startPrice_eth)
    TextView tvStartPriceEth;
    @BindView(R.id.looper_tv_eth)
    LooperTextView looperTvEth;
    @BindView(R.id.btcLayout)
    LinearLayout btcLayout;
    @BindView(R.id.bullish_bg_eth)
    View bullishBgEth;
    @BindView(R.id.bearish_bg_eth)
    View bearishBgEth;
    @BindView(R.id.bullish_percent_eth)
    TextView bullishPercentEth;
    @BindView(R.id.bearish_percent_eth)
    TextView bearishPercentEth;
    @BindView(R.id.ethLayout)
    LinearLayout ethLayout;


    @BindView(R.id.img_up_down_btc)
    ImageView imgUpDownBtc;
    @BindView(R.id.img_up_down_eth)
    ImageView imgUpDownEth;
    /**
     * Child pages in tab order, built once in initViews; the adapter shows them and refreshData
     * walks them.
     */
    ArrayList<Fragment> fragments;
    GamePagerAdapter pagerAdapter;
    /**
     * Symbols from the last coin load. The receiver compares incoming event-3 symbols with these
     * by exact equality, so while they are empty no bar update matches.
     */
    private String btcSymbol = "";
    private String ethSymbol = "";
    /**
     * Last known price string for each card. loadGameInfo seeds it and each event-1 tick replaces
     * it, so the up/down arrow compares each tick with the previous one rather than with a fixed
     * start price.
     */
    private String btcPrice = "";
    private String ethPrice = "";
    private String btcMarketPair = "";
    private String ethMarketPair = "";
    /**
     * Full coin list from the last load, handed unchanged to PredictionActivity.
     */
    private List<GameInfoBean> gameInfos;

    /**
     * Applies one socket price tick to each card whose symbol substring matches; the two checks
     * are independent, so a symbol containing both BTC and ETH would update both cards. Example:
     * with btcPrice "100", a tick at "101" picks the up_up drawable and its colour, while a tick
     * at exactly "100" falls into the else branch and shows down_game. The change-percent
     * background depends only on whether the percent text contains a minus sign.
     */
    private void onPredictionUpdate(SocketPrediction socketPrediction) {

        if (socketPrediction.getSymbol().contains("BTC")) {
            Double stopPrice = 0.0;
            stopPrice = Double.valueOf(socketPrediction.getPrice());
            Double startPrice = 0.0;
            startPrice = Double.valueOf(btcPrice);
            if (stopPrice > startPrice) {
                tvCurrentPriceBtc.setTextColor(Color.parseColor("#FF03C087"));
                imgUpDownBtc.setBackgroundResource(R.drawable.up_up);
            } else {
                tvCurrentPriceBtc.setTextColor(Color.parseColor("#FFFF916B"));
                imgUpDownBtc.setBackgroundResource(R.drawable.down_game);
            }
            if (socketPrediction.getPriceChangePercent().contains("-")) {
                tvRealTimeBtc.setBackgroundColor(Color.parseColor("#FFFF916B"));
            } else {
                tvRealTimeBtc.setBackgroundColor(Color.parseColor("#FF03C087"));
            }
            tvCurrentPriceBtc.setText(FormatUtils.formatNumber(Double.valueOf(socketPrediction.getPrice()), "0.00##"));
            tvRealTimeBtc.setText(String.format("%s%%", socketPrediction.getPriceChangePercent()));
            // Stored after the comparison so that the next tick is judged against this one.
            btcPrice = socketPrediction.getPrice();
        }
        if (socketPrediction.getSymbol().contains("ETH")) {
            Double stopPrice = 0.0;
            stopPrice = Double.valueOf(socketPrediction.getPrice());
            Double startPrice = 0.0;
            startPrice = Double.valueOf(ethPrice);
            if (stopPrice > startPrice) {
                tvCurrentPriceEth.setTextColor(Color.parseColor("#FF03C087"));
                imgUpDownEth.setBackgroundResource(R.drawable.up_up);
            } else {
                tvCurrentPriceEth.setTextColor(Color.parseColor("#FFFF916B"));
                imgUpDownEth.setBackgroundResource(R.drawable.down_game);
            }
            if (socketPrediction.getPriceChangePercent().contains("-")) {
                tvRealTimeEth.setBackgroundColor(Color.parseColor("#FFFF916B"));
            } else {
                tvRealTimeEth.setBackgroundColor(Color.parseColor("#FF03C087"));
            }
            tvCurrentPriceEth.setText(FormatUtils.formatNumber(Double.valueOf(socketPrediction.getPrice()), "0.00##"));
            tvRealTimeEth.setText(String.format("%s%%", socketPrediction.getPriceChangePercent()));
            ethPrice = socketPrediction.getPrice();
        }
    }

    /**
     * Set while registered, so refreshes do not register it again. One per fragment: a second main
     * screen gets its own.
     */
    BroadcastReceiver receiver;

    /**
     * Creates and registers the receiver at most once per fragment life; loadGameInfo calls it
     * after every successful load. The receiver ignores which of the two actions arrived and
     * dispatches on the eventType field of the JSON in the content extra: "1" is a price tick, "3"
     * is a vote-count update for one coin, and anything else is dropped. Because it is registered
     * on the application context, it stays active until onDestroy removes it.
     */
    private void registerReceiver2() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, Intent intent) {
                    final String message = intent.getStringExtra("content");
                    String eventType2 = JsonUtils.getString2(message, "eventType");
                    if ("1".equals(eventType2)) {
                        SocketPrediction socketPrediction = JsonUtils.fromJson2(message, SocketPrediction.class);
                        if (socketPrediction != null) {
                            onPredictionUpdate(socketPrediction);
                        }
                    } else if ("3".equals(eventType2)) {
                        GameInfoBean gameCoinBean = JsonUtils.fromJson2(message, GameInfoBean.class);
                        if (gameCoinBean != null) {
                            // An exact symbol match routes the update to that card's bar; updates
                            // for other symbols are ignored.
                            if ((btcSymbol).equals(gameCoinBean.getSymbol())) {
                                updateBtcBars(gameCoinBean);
                            } else if ((ethSymbol).equals(gameCoinBean.getSymbol())) {
                                updateEthBars(gameCoinBean);
                            }
                        }
                    }

                }
            };
        } else {
            // Already registered: every refresh calls this again.
            return;
        }
        IntentFilter mFilter01 = new IntentFilter();
        mFilter01.addAction(SocketManager.ACTION_SOCKET_MESSAGE_PREDICTION);
        mFilter01.addAction(SocketManager.ACTION_SOCKET_MESSAGE_ORDER_STATUS);
        if (getActivity() != null) {
            getActivity().getApplicationContext().registerReceiver(receiver, mFilter01);
        }
    }

    /**
     * Fetches recent prize winners and feeds both tickers the same entries as "name:Get price CCU"
     * lines. The ETH ticker gets them in server order; then the list from getPrize is reversed in
     * place and the BTC ticker gets them backwards. Example: winners A, B, C give ETH A, B, C and
     * BTC C, B, A. Errors go to onError, which also stops the refresh spinner.
     */
    private void loadPrizes() {
        final List<String> tips1 = new ArrayList<>();
        final List<String> tips2 = new ArrayList<>();
        ServiceFactory.create(GameApi.class)
                .getPrize("")
                .compose(RxTransformers.networkTransformer())
                .subscribe(new Consumer<PrizeBean>() {
                    @Override
                    public void accept(PrizeBean prizeBean) throws Exception {
                        for (PrizeBean.PrizeMyBean bean : prizeBean.getPrize()) {
                            tips2.add(bean.getUserName() + ":Get " + bean.getPrice() + " CCU");
                        }
                        looperTvEth.setTipList(tips2, Color.parseColor("#FFA4ADBD"));
                        Collections.reverse(prizeBean.getPrize());
                        for (PrizeBean.PrizeMyBean bean : prizeBean.getPrize()) {
                            tips1.add(bean.getUserName() + ":Get " + bean.getPrice() + " CCU");
                        }
                        looperTvBtc.setTipList(tips1, Color.parseColor("#FFA4ADBD"));
                    }
                }, this::onError);
    }

    private void setupViews() {
        toolbarTitle.setText(getString(R.string.title));
        toolbarTitle.setTextColor(Color.parseColor("#FF212837"));
        pagerAdapter = new GamePagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);//给ViewPager设置适配器
        // With only three pages, a limit of 3 means no page is ever beyond the limit, so no child
        // is detached while swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
        // An offset of 0 means the app bar is fully expanded. Any collapse gives a negative offset
        // and disables pull-to-refresh, so a downward drag then reopens the bar instead of
        // starting a refresh.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            swipeRefreshLayout.setEnabled(i >= 0);
        });
        // Tab labels come from the adapter's getPageTitle, so the adapter has to be set on the
        // pager before this call.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Reloads the coin cards and calls refresh on each child that is a BaseFragment; prizes are
     * not reloaded here, only in initViews.
     */
    private void refreshData() {
        loadGameInfo();

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).refresh();
            }
        }

    }

    /**
     * Serves the shared fragment list by position, with fixed titles. getCount is the title array
     * length, so the list must hold at least three fragments, and position i pairs
     * fragments.get(i) with titles[i].
     */
    class GamePagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;
        String[] titles = new String[3];

        public GamePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            titles[0] = MyApplication.getAppContext().getString(R.string.Daily);
            titles[1] = MyApplication.getAppContext().getString(R.string.Weekly);
            titles[2] = MyApplication.getAppContext().getString(R.string.Monthly);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        //ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * The order here fixes the tab order and lines up with titles 0 to 2 in GamePagerAdapter.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new DailyFragment());
        fragments.add(new WeeklyFragment());
        fragments.add(new AllFragment());
    }

    /**
     * Loads the game coins and fills both cards: entry 0 drives every BTC view and entry 1 every
     * ETH view, so the list needs at least two entries. Prices are parsed with Double.valueOf and
     * shown with the pattern 0.00##. The receiver is registered last, after the symbol and price
     * fields it reads have been set.
     */
    private void loadGameInfo() {
        ServiceFactory.create(GameApi.class)
                .getGameCoinData("")
                .compose(RxTransformers.networkTransformer())
                .subscribe(gameCoinBeans -> {
                    // The spinner is stopped before any view is filled, so it has already ended
                    // even if a later step throws.
                    swipeRefreshLayout.setRefreshing(false);
                    gameInfos = gameCoinBeans;
                    btcSymbol = gameCoinBeans.get(0).getSymbol();
                    ethSymbol = gameCoinBeans.get(1).getSymbol();
                    btcMarketPair = gameCoinBeans.get(0).getMarketPair();
                    ethMarketPair = gameCoinBeans.get(1).getMarketPair();
                    btcPrice = gameCoinBeans.get(0).getCurrentPrice();
                    ethPrice = gameCoinBeans.get(1).getCurrentPrice();
                    tvCurrentPriceBtc.setText(String.format("%s", FormatUtils.formatNumber(Double.valueOf(btcPrice), "0.00##")));
                    tvCurrentPriceEth.setText(String.format("%s", FormatUtils.formatNumber(Double.valueOf(ethPrice), "0.00##")));
                    tvNameBtc.setText(btcMarketPair);
                    tvNameEth.setText(ethMarketPair);
                    tvStartPriceBtc.setText(String.format("%s%s", getString(R.string.participants), gameCoinBeans.get(0).getPeopleNum()));
                    tvStartPriceEth.setText(String.format("%s%s", getString(R.string.participants), gameCoinBeans.get(1).getPeopleNum()));
                    if (gameCoinBeans != null && gameCoinBeans.size() > 0) {
                        updateBtcBars(gameCoinBeans.get(0));
                        updateEthBars(gameCoinBeans.get(1));
                    }
                    registerReceiver2();
                }, this::onError);
    }

    /**
     * Sizes the BTC vote bar from asks and bids; a total of zero or less leaves the bar unchanged.
     * The bullish view takes the bids share as both weight and label, and the bearish view takes
     * the asks share. Example: asks 30 and bids 70 give a total of 100, downsPercent 0.7 and
     * upsPercent 0.3, so the bullish side gets weight 0.7 and shows 70 with pattern 0.00, and the
     * bearish side gets 0.3 and shows 30.
     */
    public void updateBtcBars(GameInfoBean gameInfoBean) {
        double ups = gameInfoBean.getAsks();
        double downs = gameInfoBean.getBids();

        double total = ups + downs;//总票数

        if (total <= 0) {
            return;
        }

        float upsPercent = (float) (ups / total);
        float downsPercent = (float) (downs / total);

        // The cast requires the bar views to sit in a LinearLayout; the two weights split the row
        // in proportion.
        LinearLayout.LayoutParams upParams = (LinearLayout.LayoutParams) bullishBg.getLayoutParams();
        upParams.weight = downsPercent;
        bullishBg.setLayoutParams(upParams);

        LinearLayout.LayoutParams downParams = (LinearLayout.LayoutParams) bearishBg.getLayoutParams();
        downParams.weight = upsPercent;
        bearishBg.setLayoutParams(downParams);
        bullishPercent.setText(String.format("Bullish(%s%%)", FormatUtils.formatNumber(downsPercent * 100, "0.00")));
        bearishPercent.setText(String.format("(%s%%)Bearish", FormatUtils.formatNumber(upsPercent * 100, "0.00")));
    }

    /**
     * Both network calls on this screen route their failures here, so the spinner is reset before
     * the base handling.
     */
    @Override
    public void onError(Throwable error) {
        swipeRefreshLayout.setRefreshing(false);
        super.onError(error);
    }

    @Override
    protected void config() {
        super.config();

    }

    /**
     * Same computation as updateBtcBars, applied to the ETH bar views.
     */
    public void updateEthBars(GameInfoBean gameInfoBean) {
        double ups = gameInfoBean.getAsks();
        double downs = gameInfoBean.getBids();

        double total = ups + downs;//总票数

        if (total <= 0) {
            return;
        }

        float upsPercent = (float) (ups / total);
        float downsPercent = (float) (downs / total);

        LinearLayout.LayoutParams upParams = (LinearLayout.LayoutParams) bullishBgEth.getLayoutParams();
        upParams.weight = downsPercent;
        bullishBgEth.setLayoutParams(upParams);

        LinearLayout.LayoutParams downParams = (LinearLayout.LayoutParams) bearishBgEth.getLayoutParams();
        downParams.weight = upsPercent;
        bearishBgEth.setLayoutParams(downParams);
        bullishPercentEth.setText(String.format("Bullish(%s%%)", FormatUtils.formatNumber(downsPercent * 100, "0.00")));
        bearishPercentEth.setText(String.format("(%s%%)Bearish", FormatUtils.formatNumber(upsPercent * 100, "0.00")));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.game_activity;
    }

    @Override
    protected void initViews(View inflate) {
        initFragments();
        setupViews();
        loadPrizes();
    }

    @Override
    public void request() {
        super.request();
    }

    /**
     * Opens the prediction screen for the BTC card only after a coin load has set its symbol and
     * stored at least two coins; earlier taps do nothing. An analytics event is logged after the
     * screen starts.
     */
    @OnClick(R.id.btcLayout)
    public void btcClick() {
        if (getActivity() == null || TextUtils.isEmpty(btcSymbol) || gameInfos == null || gameInfos.size() < 2) {
            return;
        }
        PredictionActivity.start(getActivity(), btcSymbol, btcMarketPair, gameInfos);
        MobclickAgent.onEvent(getActivity(), "prediction_clikc_btc");
    }


    /**
     * ETH counterpart of btcClick, with the same guard.
     */
    @OnClick(R.id.ethLayout)
    public void ethClick() {
        if (getActivity() == null || TextUtils.isEmpty(ethSymbol) || gameInfos == null || gameInfos.size() < 2) {
            return;
        }
        PredictionActivity.start(getActivity(), ethSymbol, ethMarketPair, gameInfos);
        MobclickAgent.onEvent(getActivity(), "prediction_clikc_eth");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Unregisters the receiver from the application context it was registered on, then clears the
     * field so that registerReceiver2 would create a new one. Android throws if the receiver is
     * not registered; such failures are only printed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (getActivity() != null && receiver != null) {
                getActivity().getApplicationContext().unregisterReceiver(receiver);
            }
            receiver = null;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Every return to this screen reloads coin data and refreshes the children; the null check in
     * registerReceiver2 keeps these repeated loads from registering twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

}
