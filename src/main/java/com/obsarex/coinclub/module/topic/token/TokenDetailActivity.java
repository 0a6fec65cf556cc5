/*
 * Shows one coin community: a header of market figures above two tabs, one for discussion posts
 * and one for news. config() reads the community id and name from the launching intent. onCreate()
 * then builds the two fragments, hands them to the pager and starts one token info request, whose
 * result fills the header or hides it. Both fragments get the same community id through their
 * arguments. Tab titles come from TokenDetailPagerAdapter.TITLES, so fragment order must match
 * title order.
 */
package com.obsarex.coinclub.module.topic.token;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.TokenApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.topic.Token;
import com.obsarex.coinclub.model.topic.TokenData;
import com.obsarex.common.fullscreen.FullScreenActivity;
import com.obsarex.ui.TabLayoutHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TokenDetailActivity extends FullScreenActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;


    @BindView(R.id.headerLayout)
    ViewGroup headerLayout;
    @BindView(R.id.market)
    TextView market;
    @BindView(R.id.rank)
    TextView rank;


    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.rise_and_fall)
    TextView change;
    @BindView(R.id.high_value)
    TextView high;
    @BindView(R.id.low_value)
    TextView low;
    @BindView(R.id.volume_value)
    TextView volume;

    /**
     * initFragments fills this list in title order, with discussion at index 0 and news at index
     * 1, and the pager reads it by position.
     */
    private List<Fragment> fragments;

    private String communityName;

    private String communityId;

    private void setupTabs() {

        TokenDetailPagerAdapter pagerAdapter =
                new TokenDetailPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // This runs after setupWithViewPager, so the helper gets a tab layout already linked to
        // the pager, along with the same TITLES the adapter returns.
        TabLayoutHelper.createTabs(tabLayout, TokenDetailPagerAdapter.TITLES);

    }

    /**
     * 展示币种的详情
     */
    private void showTokenInfo(TokenData tokenData) {
        Token token = tokenData.getToken();
        // With no token or no token name, the whole header is hidden and no field is filled.
        if (token == null || TextUtils.isEmpty(token.getName())) {
            headerLayout.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(token.getMarketCap())) {
            market.setText(String.format(getString(R.string.market_form), token.getMarketCap()));
            market.setVisibility(View.VISIBLE);
        } else {
            market.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(token.getRank())) {
            rank.setText(String.format(getString(R.string.rank_form), token.getRank()));
            rank.setVisibility(View.VISIBLE);
        } else {
            rank.setVisibility(View.GONE);
        }

        price.setText(String.format(getString(R.string.price_form), FormatUtils.formatSmallNumber(token.getPrice())));
        // The daily change is multiplied by 100 to show it as a percent. For example, 0.05 becomes
        // 5 before trimZeros and is shown after a "+". A negative value keeps its own minus sign.
        if (token.getChangeDaily() > 0.0) {
            change.setText("+" + FormatUtils.trimZeros(token.getChangeDaily() * 100) + " %(24h)");
            change.setTextColor(0xff6dcc71);
        } else if (token.getChangeDaily() < 0.0) {
            change.setText(FormatUtils.trimZeros((token.getChangeDaily() * 100)) + " %(24h)");
            change.setTextColor(0xffff5f5f);
        } else {
            // Zero shows "0" with no "%(24h)" suffix and sets no color, so the text keeps whatever
            // color it had before.
            change.setText("0");
        }

        high.setText(String.format(getString(R.string.price_form), FormatUtils.formatSmallNumber(token.getHigh())));
        low.setText(String.format(getString(R.string.price_form), FormatUtils.formatSmallNumber(token.getLow())));
        volume.setText(String.format(getString(R.string.price_form), FormatUtils.formatCompact(token.getVolume())));

        headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This is the error path of request(). The header is hidden and the error is only printed, so
     * the tabs stay in use.
     */
    private void showError(Throwable throwable) {
        headerLayout.setVisibility(View.GONE);
        ThrowableExtension.printStackTrace(throwable);
    }

    @Override
    protected int fullScreenContentLayoutId() {
        return R.layout.topic_token_detail_activity;
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        //讨论
        TopicPostFragment discussFragment = new TopicPostFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab", TokenDetailPagerAdapter.TITLES[0]);
        bundle.putString("community_id", communityId);
        discussFragment.setArguments(bundle);
        fragments.add(discussFragment);
        //新闻
        TokenNewsFragment newsFragment = new TokenNewsFragment();
        bundle = new Bundle();
        bundle.putString("tab", TokenDetailPagerAdapter.TITLES[1]);
        bundle.putString("community_id", communityId);
        newsFragment.setArguments(bundle);
        fragments.add(newsFragment);

    }

    @Override
    protected void config() {
        super.config();
        // The extras are read here because onCreate() needs communityId for the fragment arguments
        // and communityName for the request. Both are null if the extras are absent.
        communityId = getIntent().getStringExtra("community_id");
        communityName = getIntent().getStringExtra("community");
        titleContent = communityName;
        showRightText = true;

    }

    @Override
    protected void onCreate() {
        // setupTabs hands the fragments list to the pager adapter, so initFragments must fill it
        // first.
        initFragments();
        setupTabs();
        request();
        MobclickAgent.onEvent(this, "community_coin_views");
    }

    @Override
    public void request() {
        // The request sends the current user's id, the community name and the community id. A
        // result goes to showTokenInfo and a failure to showError.
        addDisposable(
                ServiceFactory.create(TokenApi.class)
                        .getTokenInfo(MyApplication.getUserInfo().getUserId(), communityName, communityId)
                        .compose(RxTransformers.networkTransformer())
                        .subscribe(tokenData -> showTokenInfo(tokenData), e -> showError(e))
        );
    }
}
