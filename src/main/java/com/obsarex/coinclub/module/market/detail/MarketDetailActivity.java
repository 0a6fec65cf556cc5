/*
 * Drives the token detail screen. config reads the token id and symbols from the intent. onCreate
 * then sets up the period selector, adds the first chart fragment, builds the four pager pages and
 * requests token information. bindTokenInfo fills the header and passes the result on to the
 * discussion and intro pages. Chart fragments are created lazily per period index, kept in
 * fragmentCache, and switched by hiding one and showing another in the same container. The K-line
 * highlight callback fills the point detail row.
 */
package com.obsarex.coinclub.module.market.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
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
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.market.detail.Introduce;
import com.obsarex.coinclub.model.market.detail.IntroduceData;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.publish.PublishImageActivity;
import com.obsarex.coinclub.module.home.publish.PublishLinkActivity;
import com.obsarex.coinclub.module.market.detail.analysis.AnalysisFragment;
import com.obsarex.coinclub.module.market.detail.introduce.IntroduceFragment;
import com.obsarex.coinclub.module.market.detail.markets.MarketsFragment;
import com.obsarex.coinclub.module.topic.token.TopicPostFragment;
import com.obsarex.common.dialog.DialogHelper;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.common.fullscreen.FullScreenActivity;
import com.obsarex.widget.TapMoreLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Token detail screen with a header of market figures, a K-line chart per period, and a pager of
 * discussion, intro, analysis and markets pages. It implements BaseView.HighlightValueSelectedListener so the charts report
 * touched points here.
 */
public class MarketDetailActivity extends FullScreenActivity
        implements BaseView.HighlightValueSelectedListener {
    /**
     * The three static tab arrays are index-aligned with chart positions 0 to 3 in
     * getChartFragment (1h, 4h, 1d, 7d) and are passed together to moreLayout.setup.
     */
    static int[] tabContainerIds = {
            R.id.h1TabContainer,
            R.id.h4TabContainer,
            R.id.d1TabContainer,
            R.id.w1TabContainer
    };
    /**
     * Resolved once from the application context when the class loads, so MyApplication must
     * already hold its context at that point; the titles are not resolved again afterwards.
     */
    static String[] tabTitles = {
            MyApplication.getAppContext().getString(R.string.h1),
            MyApplication.getAppContext().getString(R.string.h4),
            MyApplication.getAppContext().getString(R.string.d1),
            MyApplication.getAppContext().getString(R.string.w1)};
    /**
     * Static, so this single array is shared by every instance of the activity.
     */
    static boolean[] tabChecked = {false, false, false, false};
    /**
     * Stays null until bindTokenInfo runs; the publish link and image actions add it to the topic
     * list they pass on.
     */
    private Topic topic;
    /**
     * Maps a chart position to its fragment, so each period's fragment is created at most once per
     * activity instance.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();
    /**
     * Index of the chart period currently shown; it is also passed to moreLayout.setup and to the
     * landscape screen.
     */
    private int currentTab = 0;

    private String tokenId;
    private String tokenSymbol;
    private String quoteSymbol;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.pair)
    TextView pair;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.supply)
    TextView supply;
    @BindView(R.id.max_supply)
    TextView maxSupply;
    @BindView(R.id.market)
    TextView market;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.cap_value)
    TextView cap;
    @BindView(R.id.vol_value)
    TextView vol;
    @BindView(R.id.high_value)
    TextView high;
    @BindView(R.id.low_value)
    TextView low;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.popupLayout)
    LinearLayout popupLayout;
    @BindView(R.id.moreLayout)
    TapMoreLayout moreLayout;
    @BindView(R.id.pointLayout)
    LinearLayout pointLayout;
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
     * Filled by initFragments in the fixed order discussion, intro, analysis, markets;
     * bindTokenInfo reads positions 0 and 1 and relies on that order.
     */
    private List<Fragment> fragments;

    @Override
    protected int fullScreenContentLayoutId() {
        return R.layout.market_detail_activity;
    }


    /**
     * Adds the chart for currentTab (position 0, the 1h chart, at first) to fragment_container
     * without a tag; charts added later by switchTab are tagged with their position.
     */
    private void addInitialFragment() {
        Fragment fragment = getChartFragment(currentTab);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .show(fragment)
                .commit();
    }


    /**
     * Returns the cached fragment for the position, or creates and caches a portrait K-line
     * fragment for that period; a position outside 0 to 3 that has nothing cached returns null.
     */
    public Fragment getChartFragment(int position) {
        Fragment fragment = fragmentCache.get(position);
        switch (position) {
            case 0:
                if (fragment == null) {
                    fragment = ChartKLineFragment.newInstance(tokenSymbol, "1h", false);
                    fragmentCache.put(0, fragment);
                }
                break;
            case 1:
                if (fragment == null) {
                    fragment = ChartKLineFragment.newInstance(tokenSymbol, "4h", false);
                    fragmentCache.put(1, fragment);
                }
                break;
            case 2:
                if (fragment == null) {
                    fragment = ChartKLineFragment.newInstance(tokenSymbol, "1d", false);
                    fragmentCache.put(2, fragment);
                }
                break;
            case 3:
                if (fragment == null) {
                    fragment = ChartKLineFragment.newInstance(tokenSymbol, "7d", false);
                    fragmentCache.put(3, fragment);
                }
                break;
        }
        return fragment;
    }


    /**
     * Hides the current chart, adds the target chart on first use, and shows it, all in one
     * transaction. Example: going from 0 to 2 hides the 1h chart, adds and shows the 1d chart,
     * then sets currentTab to 2. Picking the tab already shown hides and re-shows the same
     * fragment, then calls its request.
     */
    private void switchTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getChartFragment(currentTab);
        transaction.hide(currentFragment);
        Fragment showFragment = getChartFragment(position);
        if (!showFragment.isAdded()) {
            transaction.add(R.id.fragment_container, showFragment, String.valueOf(position));
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, but then the change is not part of the saved state.
        transaction.show(showFragment).commitAllowingStateLoss();
        // Runs the transaction at once, so the fragment is attached before request may be called
        // on it below.
        getSupportFragmentManager().executePendingTransactions();
        if (currentTab == position) {
            if (showFragment instanceof BaseFragment) {
                ((BaseFragment) showFragment).request();
            }
        }
        currentTab = position;
    }


    // action 2 shows the popup, 3 hides it, 1 selects the tab
    private void handleMoreAction(int when, int index) {
        // when is the position reported by moreLayout and only matters for action 1; any other
        // action value does nothing.
        if (index == 2) {
            popupLayout.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            popupLayout.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            switchTab(when);
        }
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view; the cases below handle the buttons of the
        // publish dialog that post opens.
        super.onClick(v);
        switch (v.getId()) {
            // This case has no break, so after opening the blog post it also runs the
            // publish_close case and dismisses the dialog; when the app config is null it only
            // dismisses.
            case R.id.publish_blog:
                if (MyApplication.getAppConfig() != null) {
                    PostDetailActivity.startPostDetail(this, MyApplication.getAppConfig().getBlogPostId());
                }
            case R.id.publish_close:
                DialogHelper.dismissDialog();
                break;
            case R.id.publish_link:
                // The dialog is dismissed before the launch; topic is whatever bindTokenInfo last
                // built, or null if it has not run yet.
                DialogHelper.dismissDialog();
                List<Topic> topics = new ArrayList<>();
                topics.add(topic);
                PublishLinkActivity.launchWithTopics(this, topics);
                break;
            case R.id.publish_image:
                DialogHelper.dismissDialog();
                List<Topic> topics1 = new ArrayList<>();
                topics1.add(topic);
                PublishImageActivity.launchWithTopics(this, topics1);
                break;
        }
    }

    @OnClick(R.id.post)
    public void post() {
        // Returns without showing a dialog when checkLogin returns false.
        if (!MyApplication.checkLogin()) return;
        // The status bar turns white and the blur shows while the bottom dialog is open; the
        // dismiss listener restores 0xFF272743, the same ARGB color onCreate sets.
        changeStatusBarColor(Color.WHITE);
        onBlurShown();
        ThemedLayoutDialog dialog = DialogHelper.showBottomDialog(this, R.layout.dialog_publish);
        // All four dialog buttons route their clicks to this activity's onClick.
        dialog.findViewById(R.id.publish_link).setOnClickListener(this);
        dialog.findViewById(R.id.publish_image).setOnClickListener(this);
        dialog.findViewById(R.id.publish_blog).setOnClickListener(this);
        dialog.findViewById(R.id.publish_close).setOnClickListener(this);
        dialog.setOnDismissListener(dialog1 -> {
            hideBlurring();
            changeStatusBarColor(0xFF272743);
        });
    }

    @OnClick(R.id.fullscreen)
    public void fullscreen() {
        MarketDetailLandActivity.start(this, currentTab, tokenId, tokenSymbol, quoteSymbol);
    }

    @Override
    protected void config() {
        super.config();
        // onCreate and the fragments it builds read these fields; a missing extra leaves its field
        // null.
        tokenId = getIntent().getStringExtra("token_id");
        tokenSymbol = getIntent().getStringExtra("token_symbol");
        quoteSymbol = getIntent().getStringExtra("token_quote_symbol");
    }

    @Override
    protected void onCreate() {
        // The same ARGB color is used for the status bar and the toolbar, and it is restored after
        // the publish dialog closes.
        changeStatusBarColor(0xFF272743);
        findViewById(R.id.toolbar).setBackgroundColor(0xFF272743);
        // The lambda passes moreLayout's (position, action) to handleMoreAction as (when, index),
        // in that order.
        moreLayout.setup(R.layout.market_more_layout, tabContainerIds, tabTitles, tabChecked, currentTab, (position, action) -> handleMoreAction(position, action));
        // Order matters: the chart needs tokenSymbol from config, setupViewPager needs the list
        // built by initFragments, and request comes after initFragments because bindTokenInfo
        // reads fragments.get(0) and get(1).
        addInitialFragment();
        initFragments();
        setupViewPager();
        request();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.star)
    public void watch() {
        if (!MyApplication.checkLogin()) return;
        // Sends type 2 when the star is already selected and type 1 when it is not; on success the
        // selection flips, and any error leaves the star as it was.
        int type = star.isSelected() ? 2 : 1;
        ServiceFactory.create2(MarketApi.class).watchToken(MyApplication.getUserInfo().getUserId(), tokenId, type)
                .compose(RxTransformers.networkTransformer())
                .compose(RxTransformers.disableViewWhileLoading(star)).subscribe(o -> {
            if (star.isSelected()) {
                star.setSelected(false);
            } else {
                star.setSelected(true);
            }
        }, e -> {
        });
    }

    @Override
    public void request() {
        // Sends the user id, token id and symbol; the result goes to bindTokenInfo and errors go
        // to onError.
        addDisposable(ServiceFactory.create2(MarketApi.class).getCryptoIntroduction(MyApplication.getUserInfo().getUserId(), tokenId, tokenSymbol)
                .compose(RxTransformers.networkTransformer()).subscribe(this::bindTokenInfo, this::onError));
    }

    @Override
    public void onHighlightValueSelected(TrendDataManage trendMoveData, int index, boolean isTouch) {

    }

    @Override
    public void onHighlightValueSelected(TimeDataManage timeDataManage, int index, boolean isTouch) {
        // Time charts only toggle the detail row; its text fields keep whatever the last K-line
        // highlight wrote into them.
        if (isTouch) {
            pointLayout.setVisibility(View.VISIBLE);
        } else {
            pointLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHighlightValueSelected(KLineDataManage kLineDataManage, int index, boolean isTouch) {
        if (isTouch) {
            pointLayout.setVisibility(View.VISIBLE);
            // An index past the end of the data still shows the row, but with the values from the
            // previous highlight.
            if (index < kLineDataManage.getKLineDatas().size()) {
                KLineDataModel k = kLineDataManage.getKLineDatas().get(index);
                pointTime.setText(FormatUtils.formatDate(k.getDateMills(), "MM-dd HH:mm"));
                pointOpen.setText(String.valueOf(k.getOpen()));
                pointHigh.setText(String.valueOf(k.getHigh()));
                pointVol.setText(String.valueOf(k.getVolume()));
                pointClose.setText(String.valueOf(k.getClose()));
                pointLow.setText(String.valueOf(k.getLow()));
                // The first candle has no previous close, so pointChange keeps the text from the
                // previous highlight.
                if (index > 0) {
                    KLineDataModel lastK = kLineDataManage.getKLineDatas().get(index - 1);
                    // Percent change from the previous close: closes of 100 then 105 give (105 -
                    // 100) * 100 / 100 = 5, shown with a + prefix and % in 0xFFE97851; a drop to
                    // 95 gives -5 in 0xFF03C087.
                    double changeValue = (k.getClose() - lastK.getClose()) * 100 / lastK.getClose();
                    if (changeValue > 0) {
                        pointChange.setText("+" + FormatUtils.trimZeros(changeValue) + "%");
                        pointChange.setTextColor(0xFFE97851);
                    } else if (changeValue < 0) {
                        pointChange.setText(FormatUtils.trimZeros(changeValue) + "%");
                        pointChange.setTextColor(0xFF03C087);
                    } else {
                        // An exact zero shows "0" with no percent sign.
                        pointChange.setText("0");
                        pointChange.setTextColor(0xFFDEE3EB);
                    }
                }
            }
        } else {
            pointLayout.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With four pages a limit of 3 keeps every page within range of the current one, so
        // ViewPager never destroys a page while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps tab
        // selection in step with the pager.
        tabLayout.setupWithViewPager(viewPager);
    }


    private void initFragments() {
        fragments = new ArrayList<>();
        // The discussion page gets no token id; its topic arrives later through reloadCommunity in
        // bindTokenInfo.
        TopicPostFragment discussion = new TopicPostFragment();
        Bundle bundleDiscussion = new Bundle();
        // Each page's "tab" argument is the title at its own index in TabPagerAdapter.pageTitles,
        // which matches its place in the list.
        bundleDiscussion.putString("tab", TabPagerAdapter.pageTitles[0]);
        bundleDiscussion.putBoolean("autoRefresh", false);
        discussion.setArguments(bundleDiscussion);
        fragments.add(discussion);

        IntroduceFragment intro = new IntroduceFragment();
        Bundle bundleIntro = new Bundle();
        bundleIntro.putString("tab", TabPagerAdapter.pageTitles[1]);
        bundleIntro.putString("token_id", tokenId);
        bundleIntro.putString("token_symbol", tokenSymbol);
        intro.setArguments(bundleIntro);
        fragments.add(intro);

        AnalysisFragment ana = new AnalysisFragment();
        Bundle bundleAna = new Bundle();
        bundleAna.putString("tab", TabPagerAdapter.pageTitles[2]);
        bundleAna.putString("token_id", tokenId);
        bundleAna.putString("token_symbol", tokenSymbol);
        ana.setArguments(bundleAna);
        fragments.add(ana);

        MarketsFragment market = new MarketsFragment();
        Bundle bundleMarket = new Bundle();
        bundleMarket.putString("tab", TabPagerAdapter.pageTitles[3]);
        bundleMarket.putString("token_symbol", tokenSymbol);
        bundleMarket.putString("token_quote_symbol", quoteSymbol);
        market.setArguments(bundleMarket);
        fragments.add(market);
    }


    private void bindTokenInfo(IntroduceData data) {
        // The screen stays unchanged when the response or its token info is null.
        if (data == null || data.getTokenInfo() == null) return;
        Introduce introduce = data.getTokenInfo();
        ImageLoader.loadSquarePicture(this, icon, introduce.getBanner());
        // With a quote symbol the pair reads as ABC/XYZ, otherwise as just ABC.
        if (!TextUtils.isEmpty(quoteSymbol)) {
            pair.setText(String.format("%s/%s", tokenSymbol, quoteSymbol));
        } else {
            pair.setText(tokenSymbol);
        }
        // Any nonzero isWatch value marks the star as selected.
        if (introduce.getIsWatch() == 0) {
            star.setSelected(false);
        } else {
            star.setSelected(true);
        }
        rank.setText(String.format(getString(R.string.rank_form), introduce.getCmcRank()));
        supply.setText(FormatUtils.formatCompact(introduce.getCirculatingSupply()));
        maxSupply.setText(FormatUtils.formatCompact(introduce.getMaxSupply()));
        market.setText(String.format(getString(R.string.price_form_), FormatUtils.formatSmallNumber(introduce.getPrice())));
        // In the header a rise uses 0xFF03C087 and a fall uses 0xFFE97851; a zero change shows "0"
        // and leaves both text colors as they were.
        if (introduce.getPercentChange1h() > 0) {
            change.setText("+" + FormatUtils.trimZeros(introduce.getPercentChange1h()) + "%");
            change.setTextColor(0xFF03C087);
            market.setTextColor(0xFF03C087);
        } else if (introduce.getPercentChange1h() < 0) {
            change.setText(FormatUtils.trimZeros(introduce.getPercentChange1h()) + "%");
            change.setTextColor(0xFFE97851);
            market.setTextColor(0xFFE97851);
        } else {
            change.setText("0");
        }
        cap.setText(String.format(getString(R.string.price_form_), FormatUtils.formatCompact(introduce.getMarketCap())));
        vol.setText(FormatUtils.formatCompact(introduce.getVolume()));
        high.setText(FormatUtils.formatCompact(introduce.getMarketQuoteHigh()));
        low.setText(FormatUtils.formatCompact(introduce.getMarketQuoteLow()));
        // The instanceof checks depend on the order set in initFragments, where discussion is at
        // index 0 and intro is at index 1.
        Fragment discussion = fragments.get(0);
        if (discussion instanceof TopicPostFragment) {
            ((TopicPostFragment) discussion).reloadCommunity(data.getTokenInfo().getTopicId());
        }
        Fragment intro = fragments.get(1);
        if (intro instanceof IntroduceFragment) {
            ((IntroduceFragment) intro).showTokenInfo(data);
        }
        // The topic is rebuilt on each response from the token's topic id and symbol, with type 3,
        // and is replaced each time request succeeds; the publish link and image actions use it.
        topic = new Topic();
        topic.setId(introduce.getTopicId());
        topic.setTitle(introduce.getSymbol());
        topic.setType(3);
    }
}
