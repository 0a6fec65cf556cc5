/*
 * Pager adapter for the four detail tabs: page titles come from a static array of string
 * resources, and pages from the fragment list given to the constructor.
 */
package com.obsarex.coinclub.module.market.detail;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    static String[] pageTitles = {
            MyApplication.getAppContext().getString(R.string.market_tab_community),
            MyApplication.getAppContext().getString(R.string.market_tab_introduce),
            MyApplication.getAppContext().getString(R.string.market_tab_analysis),
            MyApplication.getAppContext().getString(R.string.market_tab_markets),
    };
    private List<Fragment> fragments;

    TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    /**
     * The count is the number of titles, not the list size, so the list must hold at least four
     * fragments or getItem throws IndexOutOfBoundsException for a missing page.
     */
    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
