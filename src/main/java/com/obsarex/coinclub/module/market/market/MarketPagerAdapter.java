/*
 * Supplies the pager with the three fragments it was given, titled with three string resources.
 * The titles are read once when the class is first loaded.
 */
package com.obsarex.coinclub.module.market.market;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;

import java.util.List;

public class MarketPagerAdapter extends FragmentPagerAdapter{

    static String[] titles = new String[3];

    static{
        // Runs once per process at class load, so the titles keep the text resolved at that
        // moment.
        titles[0] = MyApplication.getAppContext().getString(R.string.market_cap);
        titles[1] = MyApplication.getAppContext().getString(R.string.change_24);
        titles[2] = MyApplication.getAppContext().getString(R.string.turnover);
    }

    private List<Fragment> fragments;

    public MarketPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count comes from titles, not from fragments, so the list passed in must hold at
        // least three fragments or getItem throws.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
