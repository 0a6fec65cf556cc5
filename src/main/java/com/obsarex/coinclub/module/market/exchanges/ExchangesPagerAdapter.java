/*
 * Serves fragments and tab titles by position from the two lists passed in, kept by reference, so
 * items the caller adds appear after notifyDataSetChanged.
 */
package com.obsarex.coinclub.module.market.exchanges;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ExchangesPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public ExchangesPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone; fragments needs at least as many entries, or getItem
        // throws IndexOutOfBoundsException.
        return titles.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter asks for an item only when the fragment manager holds no fragment
        // for that position yet.
        return fragments.get(i);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
