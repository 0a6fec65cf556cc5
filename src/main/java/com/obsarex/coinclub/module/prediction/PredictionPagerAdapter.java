/*
 * Backs a three-tab pager: prediction, orders and community. The titles are read from the
 * application context once, and each page is served from the fragment list that the caller passes
 * in.
 */
package com.obsarex.coinclub.module.prediction;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;

import java.util.List;

public class PredictionPagerAdapter extends FragmentPagerAdapter {

    /**
     * The strings are resolved once, when the class loads, in the locale active at that moment.
     */
    static String[] titles = new String[3];

    static {
        titles[0] = MyApplication.getAppContext().getString(R.string.prediction);
        titles[1] = MyApplication.getAppContext().getString(R.string.order);
        titles[2] = MyApplication.getAppContext().getString(R.string.community_);
    }

    private List<Fragment> fragments;

    PredictionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Override public int getCount() {
        // The page count comes from titles, not from fragments, so the list must hold at least
        // three fragments.
        return titles.length;
    }

    @Override public Fragment getItem(int position) {
        // A position past the end of the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Nullable @Override public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
