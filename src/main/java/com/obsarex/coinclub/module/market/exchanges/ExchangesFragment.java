/*
 * Hosts a tabbed pager of exchange lists: a fixed volume tab first, then one tab per hot exchange
 * returned by the market API. initViews builds the title and fragment lists, then setupViewPager
 * hands those same lists to the pager adapter, and only then calls refresh. refresh fetches the
 * hot exchanges, and populateTabs appends a title and a CommonExchangesFragment for each one and
 * notifies the adapter, which reads the shared lists. The add button opens AddExchangesActivity.
 */
package com.obsarex.coinclub.module.market.exchanges;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.model.market.Hot;
import com.obsarex.coinclub.model.market.HotList;
import com.obsarex.coinclub.module.market.exchanges.common.CommonExchangesFragment;
import com.obsarex.coinclub.module.market.exchanges.vol.VolExchangesFragment;

import java.util.ArrayList;
import java.util.List;

public class ExchangesFragment extends BaseFragment{

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private ExchangesPagerAdapter pagerAdapter;
    /**
     * Shared with pagerAdapter and kept the same length: titles sets the tab count and fragments
     * is read at the same positions.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Set to the selected page index on every page change.
     */
    private int currentPosition;

    private void populateTabs(HotList hotList) {
        // A null response or null exchange list adds no tabs, but the adapter is still notified.
        if (hotList != null && hotList.getExchangeList() != null) {
            for (Hot hot : hotList.getExchangeList()) {
                titles.add(hot.getName());
                CommonExchangesFragment tmp = new CommonExchangesFragment();
                Bundle arg = new Bundle();
                // Each exchange's slug reaches its fragment in the arguments under the "slug" key.
                arg.putString("slug", hot.getSlug());
                tmp.setArguments(arg);
                fragments.add(tmp);
            }
        }
        // ViewPager throws IllegalStateException when the adapter's count changes without this
        // call, so it must follow the additions.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Tab 0 is the volume list; exchange tabs are appended after it.
     */
    private void initTabLists(){
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add(getString(R.string.vol));
        fragments.add(new VolExchangesFragment());
    }

    private void setupViewPager(){
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        pagerAdapter = new ExchangesPagerAdapter(getChildFragmentManager(),titles,fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // TabLayout builds its tabs from getPageTitle and rebuilds them when the adapter reports a
        // change, so populateTabs needs no TabLayout call.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.add)
    public void add(){
        // getActivity() returns null once the fragment is detached, so a late click does nothing.
        if (getActivity() != null) {
            AddExchangesActivity.start(getActivity());
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_exchanges_fragment;
    }

    @Override
    public void refresh() {
        // The subscription goes to addDisposable; a result goes to populateTabs and an error to
        // onError.
        addDisposable(ServiceFactory.create(MarketApi.class)
                .getHotExchanges(1)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::populateTabs, this::onError));
    }

    @Override
    protected void initViews(View rootView) {
        // Order matters: setupViewPager reads titles and fragments, and populateTabs uses
        // pagerAdapter, so lists first, then the pager, then the request.
        initTabLists();
        setupViewPager();
        refresh();
    }
}
