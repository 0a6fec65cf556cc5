/*
 * Pager adapter for the token detail tabs. It pairs a fragment list supplied by the caller with
 * two titles read from string resources.
 */
package com.obsarex.coinclub.module.topic.token;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;

import java.util.List;

public class TokenDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Filled once, when the class is first loaded, from the application context, so that context
     * must already exist. Index 0 is user_blog and index 1 is news.
     */
    static String[] TITLES = new String[2];

    private List<Fragment> fragments;

    static {
        TITLES[0] = MyApplication.getAppContext().getString(R.string.user_blog);
        TITLES[1] = MyApplication.getAppContext().getString(R.string.news);
    }

    TokenDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count is the title count, two, not the list size, so the fragment list needs at
        // least two entries.
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
