/*
 * Shows three market lists as swipeable pages under a tab strip. initViews builds the three child
 * fragments in a fixed order and only then gives that list to a MarketPagerAdapter. The tab strip
 * is then linked to the pager. The list order matters: request() forwards only to the page at
 * index 0, and only when that page is a MarketCapFragment. currentPage tracks the page last
 * selected through the pager listener.
 */
package com.obsarex.coinclub.module.market.market;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.module.market.market.change.ChangeFragment;
import com.obsarex.coinclub.module.market.market.marketcap.MarketCapFragment;
import com.obsarex.coinclub.module.market.market.turnover.TurnOverFragment;

import java.util.ArrayList;
import java.util.List;

public class MarketFragment extends BaseFragment{

    private List<Fragment> fragments;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private int currentPage;

    @Override
    protected int contentLayoutId() {
        return R.layout.market_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Must run before setupViewPager, because the adapter is built from the fragments list.
        initFragments();
        setupViewPager();
    }

    private void setupViewPager(){
        MarketPagerAdapter pagerAdapter = new MarketPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is at least the two pages beside any selected page, so all three pages stay
        // alive while swiping.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab titles come from the adapter's getPageTitle, so this call has to follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void request() {
        // fragments is null until initViews has run, so an early request() does nothing.
        if(fragments != null){
            // Index 0 holds the MarketCapFragment because of the add order in initFragments, so
            // only that page is refreshed.
            Fragment marketCapFragment = fragments.get(0);
            if(marketCapFragment instanceof MarketCapFragment){
                ((MarketCapFragment) marketCapFragment).request();
            }
        }
    }

    private void initFragments(){
        fragments = new ArrayList<>();
        fragments.add(new MarketCapFragment());
        fragments.add(new ChangeFragment());
        fragments.add(new TurnOverFragment());
    }
}
