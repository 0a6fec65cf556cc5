/*
 * Supplies two pages to a ViewPager, with titles taken from string resources; each page is the
 * fragment at the same index in the list passed to the constructor.
 */
package com.obsarex.coinclub.module.home.user;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;

import java.util.List;

public class UserPagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled once when the class loads, using the application context; the titles are not resolved
     * again afterwards.
     */
    static String[] titles = new String[2];

    static {
        titles[0] = MyApplication.getAppContext().getString(R.string.user_blog);
        titles[1] = MyApplication.getAppContext().getString(R.string.user_comments);
    }

    private List<Fragment> fragments;

    UserPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments = list;
    }

    @Override
    public int getCount() {
        // The count comes from titles and not from the list, so the list must hold at least two
        // fragments or getItem throws IndexOutOfBoundsException.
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
