/*
 * Hosts three market tabs (watch list 0, market 1, exchanges 2) in one container and shows one
 * child fragment at a time by hiding and showing, not replacing. getFragment creates each child
 * lazily and keeps it in fragmentCache. Fragments are added with their index as tag, so
 * showDefaultFragment can reuse any that the child fragment manager already holds. currentIndex
 * tracks the visible tab: switchTab hides it, shows the new one, and asks the new fragment for
 * data only when the tab really changes. request forwards a refresh to the visible child.
 */
package com.obsarex.coinclub.module.market;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.module.market.exchanges.ExchangesFragment;
import com.obsarex.coinclub.module.market.market.MarketFragment;
import com.obsarex.coinclub.module.market.search.SearchExchangesActivity;
import com.obsarex.coinclub.module.market.watchlist.WatchListFragment;

import java.util.HashMap;
import java.util.Map;

public class MarketHomeFragment extends BaseFragment {

    @BindView(R.id.tab_market)
    TextView tabMarketCap;
    @BindView(R.id.tab_exchange)
    TextView tabExchange;
    @BindView(R.id.tab_watch_list)
    TextView tabWatchList;
    // The market tab (index 1) is shown first.
    private int currentIndex = 1;
    /**
     * Maps index to fragment. Entries are created on first use and never removed, so each tab
     * keeps one fragment and its state across switches.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    @Override
    protected int contentLayoutId() {
        return R.layout.market_home_fragment;
    }

    @Override
    protected void initViews(View view) {
        showDefaultFragment();
        // Marks the market tab to match the fragment shown by showDefaultFragment, without going
        // through switchTab and its request.
        tabMarketCap.setSelected(true);
    }

    @Override
    public void request() {
        // Only the visible child is refreshed, and a child that is not a BaseFragment is skipped.
        Fragment fragment = getFragment(currentIndex);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).request();
        }
    }

    /**
     * All three tabs are cleared first so that exactly one ends up selected; an index outside 0..2
     * leaves none selected.
     */
    private void updateTabSelection(int index) {
        tabWatchList.setSelected(false);
        tabMarketCap.setSelected(false);
        tabExchange.setSelected(false);
        switch (index) {
            case 0:
                tabWatchList.setSelected(true);
                break;
            case 1:
                tabMarketCap.setSelected(true);
                break;
            case 2:
                tabExchange.setSelected(true);
                break;
        }
    }

    private void showDefaultFragment() {
        // Added with the same tag scheme as switchTab, so restored or still-added fragments are
        // reused. Other tabs are hidden and currentIndex is set to 1 to match this fragment.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < 3; i++) {
            Fragment restored = manager.findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragmentCache.put(i, restored);
            }
            Fragment cached = fragmentCache.get(i);
            if (i != 1 && cached != null && cached.isAdded()) {
                transaction.hide(cached);
            }
        }
        Fragment fragment = getFragment(1);
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment, "1");
        }
        currentIndex = 1;

        transaction.show(fragment).commit();
    }

    public void switchTab(int index) {
        updateTabSelection(index);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hides the tab shown so far. When index equals currentIndex, the same fragment is hidden
        // and then shown in this transaction, so it stays visible.
        transaction.hide(getFragment(currentIndex));

        Fragment fragment = getFragment(index);
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment, String.valueOf(index));
        }
        // commitAllowingStateLoss lets a switch go through after state has been saved instead of
        // throwing. executePendingTransactions then applies it at once, so the fragment is added
        // before request runs.
        transaction.show(fragment).commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();

        // Tapping the tab already shown does not reload it; for example, currentIndex 1 and index
        // 1 skips the request.
        if (currentIndex != index && fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            baseFragment.request();
        }

        currentIndex = index;

    }

    /**
     * Returns the cached fragment or creates it on the first call. Any index other than 0, 1 or 2
     * returns whatever the cache holds, which is null for a new key.
     */
    public Fragment getFragment(int index) {
        Fragment fragment = fragmentCache.get(index);
        switch (index) {
            case 0:
                if (fragment == null) {
                    fragment = new WatchListFragment();
                    fragmentCache.put(index, fragment);
                }
                break;
            case 1:
                if (fragment == null) {
                    fragment = new MarketFragment();
                    fragmentCache.put(index, fragment);
                }
                break;
            case 2:
                if (fragment == null) {
                    fragment = new ExchangesFragment();
                    fragmentCache.put(index, fragment);
                }
                break;
        }
        return fragment;
    }


    @OnClick(R.id.tab_watch_list)
    public void onWatchList() {
        switchTab(0);
    }

    @OnClick(R.id.tab_market)
    public void onMarketCap() {
        switchTab(1);
    }

    @OnClick(R.id.tab_exchange)
    public void onExchange() {
        switchTab(2);
    }

    @OnClick(R.id.search)
    public void search() {
        // The activity is null while the fragment is detached, so the search screen is started
        // only while it is attached.
        if (getActivity() != null)
            SearchExchangesActivity.start(getActivity());
    }

}
