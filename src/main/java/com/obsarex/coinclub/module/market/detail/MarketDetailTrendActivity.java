/*
 * Shows one token's market detail screen: a trend chart in a fragment container above a pager of
 * posts, introduction, analysis and markets pages. onCreate puts in the chart for currentTab,
 * builds the four pages, attaches them to the pager, then calls request after the first layout.
 * request's reply reaches bindIntroduce, which fills the header views, the first two pages and the
 * topic used for posting. getFragment makes one chart per tab, kept in fragmentCache, and
 * switchTab swaps them by hide and show. The star and post buttons send watch and publish actions.
 */
package com.obsarex.coinclub.module.market.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.github.mikephil.charting.stockChart.model.TrendDataModel;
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

public class MarketDetailTrendActivity extends FullScreenActivity implements BaseView.HighlightValueSelectedListener {
    /**
     * Passed in onCreate to moreLayout.setup, together with tabTitles and tabFlags; each of the
     * three arrays holds four entries.
     */
    static int[] tabContainerIds = new int[]{
            R.id.h1TabContainer,
            R.id.h4TabContainer,
            R.id.d1TabContainer,
            R.id.w1TabContainer
    };
    /**
     * Filled once by the static block below from app resources, so MyApplication must already have
     * a context when this class loads.
     */
    static String[] tabTitles = new String[4];
    /**
     * All false, and handed unchanged to moreLayout.setup.
     */
    static boolean[] tabFlags = new boolean[]{
            false, false, false, false
    };

    static {
        tabTitles[0] = MyApplication.getAppContext().getString(R.string.d1);
        tabTitles[1] = MyApplication.getAppContext().getString(R.string.w1);
        tabTitles[2] = MyApplication.getAppContext().getString(R.string.M1);
        tabTitles[3] = MyApplication.getAppContext().getString(R.string.y1);
    }

    @BindView(R.id.moreLayout)
    TapMoreLayout moreLayout;
    @BindView(R.id.popupLayout)
    LinearLayout popupLayout;
    @BindView(R.id.pointLayout)
    LinearLayout pointLayout;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.pair)
    TextView pair;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.market)
    TextView market;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.supply)
    TextView supply;
    @BindView(R.id.max_supply)
    TextView maxSupply;
    @BindView(R.id.cap_value)
    TextView cap;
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
     * The four pager pages in the order createPages adds them; bindIntroduce reads indexes 0 and 1
     * by position, so reordering createPages changes what it binds.
     */
    private List<Fragment> fragments;
    /**
     * Chart fragments keyed by tab number and filled lazily by getFragment, so each tab reuses one
     * fragment instead of building a new chart on every switch.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();
    /**
     * Rebuilt by bindIntroduce on each reply and null until the first reply arrives; onClick puts
     * it in the topic list for the publish screens.
     */
    private Topic topic;

    private String tokenId;
    private String tokenSymbol;
    private String quoteSymbol;
    /**
     * Tab of the chart now shown, 0 to 3; switchTab moves it only after its transaction has run,
     * and fullscreen passes it on.
     */
    private int currentTab = 0;

    /**
     * Puts only the token id and symbol in the intent; config also reads token_quote_symbol, which
     * stays null when launched from here, so bindIntroduce then shows the symbol without a pair.
     */
    public static void start(Context context, String tokenId, String tokenSymbol) {
        context.startActivity(new Intent(context, MarketDetailTrendActivity.class)
                .putExtra("token_id", tokenId)
                .putExtra("token_symbol", tokenSymbol));
    }

    /**
     * Adds the chart for currentTab without a tag, unlike switchTab; because it is then already
     * added, switchTab later skips the add for it and only hides or shows it.
     */
    private void showInitialFragment() {
        Fragment initialFragment = getFragment(currentTab);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, initialFragment)
                .show(initialFragment)
                .commit();
    }

    /**
     * Hides the current chart and shows the target. Picking the same tab hides and shows one
     * fragment, so it stays visible and then gets request().
     */
    private void switchTab(int tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Fragment currentFragment = getFragment(currentTab);
        beginTransaction.hide(currentFragment);

        Fragment targetFragment = getFragment(tab);
        // Only the first visit to a tab adds its fragment; later visits just show it, so the
        // fragment is not recreated.
        if (!targetFragment.isAdded()) {
            beginTransaction.add(R.id.fragment_container, targetFragment, String.valueOf(tab));
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the cost of that change not being restored.
        beginTransaction.show(targetFragment).commitAllowingStateLoss();
        // Runs the transaction now, so the target is attached before request() and before
        // currentTab moves.
        fragmentManager.executePendingTransactions();
        if (currentTab == tab) {
            if (targetFragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) targetFragment;
                baseFragment.request();
            }
        }
        currentTab = tab;
    }

    // action 1 selects a tab, 2 and 3 show and hide the popup backdrop
    private void onPopupAction(int tab, int action) {
        switch (action) {
            case 1:
                switchTab(tab);
                break;
            case 2:
                popupLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                popupLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Either null check returns before any view is touched, so a reply without token info leaves
     * the screen as it was.
     */
    private void bindIntroduce(IntroduceData data) {
        if (data == null) {
            return;
        }
        if (data.getTokenInfo() == null) {
            return;
        }
        Introduce introduce = data.getTokenInfo();

        ImageLoader.loadSquarePicture(this, this.icon, introduce.getBanner());

        // For example symbol BTC with quote USDT shows BTC/USDT; with no quote, as after start,
        // the pair view shows just BTC.
        if (!TextUtils.isEmpty(quoteSymbol)) {
            pair.setText(String.format("%s/%s", tokenSymbol, quoteSymbol));
        } else {
            pair.setText(tokenSymbol);
        }
        // Any nonzero isWatch counts as watched and selects the star.
        if (introduce.getIsWatch() == 0) {
            star.setSelected(false);
        } else {
            star.setSelected(true);
        }
        this.rank.setText(String.format(getString(R.string.rank_form), introduce.getCmcRank()));
        this.supply.setText(FormatUtils.formatCompact(introduce.getCirculatingSupply()));
        this.maxSupply.setText(FormatUtils.formatCompact(introduce.getMaxSupply()));
        this.market.setText(String.format(getString(R.string.price_form_), FormatUtils.formatSmallNumber(introduce.getPrice())));
        // A positive change gets a leading plus and one color on both the change and the price; a
        // negative one keeps its own minus sign and gets another color. Zero shows 0 and leaves
        // both colors as the last call set them.
        if (introduce.getPercentChange1h() > 0) {
            this.change.setText("+" + FormatUtils.trimZeros(introduce.getPercentChange1h()) + "%");
            this.change.setTextColor(0xFF03C087);
            this.market.setTextColor(0xFF03C087);
        } else if (introduce.getPercentChange1h() < 0) {
            this.change.setText(FormatUtils.trimZeros(introduce.getPercentChange1h()) + "%");
            this.change.setTextColor(0xFFE97851);
            this.market.setTextColor(0xFFE97851);
        } else {
            this.change.setText("0");
        }
        this.cap.setText(String.format(getString(R.string.price_form_), FormatUtils.formatCompact(introduce.getMarketCap())));
        this.vol.setText(FormatUtils.formatCompact(introduce.getVolume()));
        this.high.setText(FormatUtils.formatCompact(introduce.getMarketQuoteHigh()));
        this.low.setText(FormatUtils.formatCompact(introduce.getMarketQuoteLow()));

        // Relies on createPages order: index 0 holds the posts page and index 1 the introduction
        // page; the instanceof checks skip a page of any other type.
        Fragment fragment = fragments.get(0);
        if (fragment instanceof TopicPostFragment) {
            TopicPostFragment postFragment = (TopicPostFragment) fragment;
            postFragment.reloadCommunity(data.getTokenInfo().getTopicId());
        }

        Fragment fragment2 = fragments.get(1);
        if (fragment2 instanceof IntroduceFragment) {
            IntroduceFragment introduceFragment = (IntroduceFragment) fragment2;
            introduceFragment.showTokenInfo(data);
        }

        // A fresh Topic on every reply, with type 3, built from the token's topic id and symbol;
        // it is what the publish actions in onClick pass on.
        this.topic = new Topic();
        topic.setId(introduce.getTopicId());
        topic.setTitle(introduce.getSymbol());
        topic.setType(3);
    }

    @Override
    public void onHighlightValueSelected(TrendDataManage trendDataManage, int index, boolean select) {
        if (select) {
            pointLayout.setVisibility(View.VISIBLE);
            if (index < trendDataManage.getDatas().size()) {
                TrendDataModel model = trendDataManage.getDatas().get(index);
                pointTime.setText(FormatUtils.formatDate(model.getTimeMills(), "yyyy-MM-dd HH:mm"));
                pointPrice.setText(String.format(getString(R.string.price_form_), FormatUtils.formatSmallNumber(model.getNowPrice())));
            }
        } else {
            pointLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHighlightValueSelected(TimeDataManage timeDataManage, int index, boolean select) {
    }

    @Override
    public void onHighlightValueSelected(KLineDataManage kLineDataManage, int index, boolean select) {
    }


    /**
     * An offscreen limit of 3 with four pages keeps every page within reach of the current one, so
     * none is torn down when the user swipes.
     */
    private void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Each page gets its pager title from TabPagerAdapter.pageTitles at its own index plus the
     * token values it needs; the posts page gets autoRefresh false and no token, and bindIntroduce
     * later hands it the topic id through reloadCommunity.
     */
    private void createPages() {
        {
            fragments = new ArrayList<>();
            TopicPostFragment fragment = new TopicPostFragment();
            Bundle args = new Bundle();
            args.putString("tab", TabPagerAdapter.pageTitles[0]);
            args.putBoolean("autoRefresh", false);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        {
            IntroduceFragment fragment = new IntroduceFragment();
            Bundle args = new Bundle();
            args.putString("tab", TabPagerAdapter.pageTitles[1]);
            args.putString("token_id", tokenId);
            args.putString("token_symbol", tokenSymbol);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        {
            AnalysisFragment fragment = new AnalysisFragment();
            Bundle args = new Bundle();
            args.putString("tab", TabPagerAdapter.pageTitles[2]);
            args.putString("token_id", tokenId);
            args.putString("token_symbol", tokenSymbol);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        {
            MarketsFragment fragment = new MarketsFragment();
            Bundle args = new Bundle();
            args.putString("tab", TabPagerAdapter.pageTitles[3]);
            args.putString("token_symbol", tokenSymbol);
            args.putString("token_quote_symbol", quoteSymbol);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
    }

    @Override
    protected int fullScreenContentLayoutId() {
        return R.layout.market_detail_trend_activity;
    }

    /**
     * Maps tabs 0 to 3 onto the periods 1d, 7d, 30d and 365d, creating and caching a chart on
     * first use. Any other tab gets only what the cache holds, which is null because only 0 to 3
     * are ever stored.
     */
    public Fragment getFragment(int tab) {
        Fragment fragment = fragmentCache.get(tab);
        switch (tab) {
            case 0: {
                if (fragment == null) {
                    fragment = ChartTrendFragment.newInstance(tokenSymbol, "1d", false);
                    fragmentCache.put(tab, fragment);
                }
            }
            break;
            case 1: {
                if (fragment == null) {
                    fragment = ChartTrendFragment.newInstance(tokenSymbol, "7d", false);
                    fragmentCache.put(tab, fragment);
                }
            }
            break;
            case 2: {
                if (fragment == null) {
                    fragment = ChartTrendFragment.newInstance(tokenSymbol, "30d", false);
                    fragmentCache.put(tab, fragment);
                }
            }
            break;
            case 3: {
                if (fragment == null) {
                    fragment = ChartTrendFragment.newInstance(tokenSymbol, "365d", false);
                    fragmentCache.put(tab, fragment);
                }
            }
            break;
        }

        return fragment;
    }

    @Override
    protected void config() {
        super.config();
        this.tokenId = getIntent().getStringExtra("token_id");
        this.tokenSymbol = getIntent().getStringExtra("token_symbol");
        this.quoteSymbol = getIntent().getStringExtra("token_quote_symbol");
    }

    @OnClick(R.id.fullscreen)
    public void fullscreen() {
        MarketDetailTrendLandActivity.start(this, currentTab, tokenId, tokenSymbol, quoteSymbol);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.publish_link: {
                DialogHelper.dismissDialog();
                List<Topic> topics = new ArrayList<>();
                topics.add(topic);
                PublishLinkActivity.launchWithTopics(this, topics);
                break;
            }
            case R.id.publish_image: {
                DialogHelper.dismissDialog();
                List<Topic> topics = new ArrayList<>();
                topics.add(topic);
                PublishImageActivity.launchWithTopics(this, topics);
                break;
            }
            case R.id.publish_blog:
                if (MyApplication.getAppConfig() != null) {
                    PostDetailActivity.startPostDetail(this, MyApplication.getAppConfig().getBlogPostId());
                }
            case R.id.publish_close:
                DialogHelper.dismissDialog();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.changeStatusBarColor(0xFF272743);
        findViewById(R.id.toolbar).setBackgroundColor(0xFF272743);
        // Popup callbacks go to onPopupAction, which turns a tab selection into switchTab.
        moreLayout.setup(R.layout.market_more_layout, tabContainerIds, tabTitles, tabFlags, currentTab, (tab, action) -> onPopupAction(tab, action));

        // The chart goes in first. createPages must precede both setupViewPager and request,
        // because the adapter and bindIntroduce read fragments. The request waits for the first
        // layout, which gives the pages the views bindIntroduce fills, even if the reply is quick.
        showInitialFragment();
        createPages();
        setupViewPager();
        viewPager.post(this::request);
    }

    @OnClick(R.id.post)
    public void post() {
        if (!MyApplication.checkLogin()) {
            return;
        }
        onBlurShown();
        {
            final ThemedLayoutDialog dialog = DialogHelper.showBottomDialog(this, R.layout.dialog_publish);
            dialog.findViewById(R.id.publish_link).setOnClickListener(this);
            dialog.findViewById(R.id.publish_image).setOnClickListener(this);
            dialog.findViewById(R.id.publish_blog).setOnClickListener(this);
            dialog.findViewById(R.id.publish_close).setOnClickListener(this);

            dialog.setOnDismissListener((i) -> {
                hideBlurring();
                changeStatusBarColor(0xFF272743);
            });
        }
    }

    @Override
    public void request() {
        addDisposable(ServiceFactory.create(MarketApi.class)
                .getCryptoIntroduction(MyApplication.getUserInfo().getUserId(), tokenId, tokenSymbol)
                .compose(RxTransformers.networkTransformer())
                .subscribe(data -> bindIntroduce(data), this::onError));
    }

    @OnClick(R.id.star)
    @SuppressLint("CheckResult")
    public void watch() {
        // The star flips only when the call succeeds; the error handler is empty, so a failed call
        // leaves the star as it was.
        if (!MyApplication.checkLogin()) {
            return;
        }
        // 2 removes the token from the watch list, 1 adds it
        int action = star.isSelected() ? 2 : 1;
        ServiceFactory.create(MarketApi.class).watchToken(MyApplication.getUserInfo().getUserId(), tokenId, action)
                .compose(RxTransformers.networkTransformer())
                .compose(RxTransformers.disableViewWhileLoading(star))
                .subscribe(empty -> {
                    star.setSelected(!star.isSelected());
                }, error -> {

                });
    }

}
