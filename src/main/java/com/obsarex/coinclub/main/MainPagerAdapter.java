/*
 * Supplies the four pages of the main ViewPager, one per entry in TAB_TITLE_RES. Each fragment is
 * cached under its title resource id, so a repeat getItem for the same position returns the same
 * instance. Positions 0 and 1 get a HomeFragment, and 2 and 3 get an EmptyFragment.
 */
package com.obsarex.coinclub.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.module.home.HomeFragment;

import java.util.HashMap;
import java.util.Map;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The order of this array fixes page order, its length fixes getCount, and its string ids also
     * serve as the cache keys.
     */
    private static int[] TAB_TITLE_RES = {
            R.string.title_home,
            R.string.title_topic,
            R.string.title_notifications,
            R.string.title_my
    };
    private Map<Integer, Fragment> fragmentCache;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentCache = new HashMap<>();
    }

    @Override
    public int getCount() {
        return TAB_TITLE_RES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException here, before the cache
        // is consulted.
        int key = TAB_TITLE_RES[position];
        Fragment fragment = fragmentCache.get(key);
        switch (key) {
            case R.string.title_home:
                if (fragment == null) {
                    fragment = new HomeFragment();
                    fragmentCache.put(key, fragment);
                }
                return fragment;
            case R.string.title_topic:
                if (fragment == null) {
                    fragment = new HomeFragment();
                    fragmentCache.put(key, fragment);
                }
                return fragment;
            case R.string.title_notifications:
                if (fragment == null) {
                    fragment = new EmptyFragment();
                    fragmentCache.put(key, fragment);
                }
                return fragment;
            case R.string.title_my:
                if (fragment == null) {
                    fragment = new EmptyFragment();
                    fragmentCache.put(key, fragment);
                }
                return fragment;
        }
        // With the four keys in TAB_TITLE_RES, every path returns inside its case; this line
        // covers only a key that no case lists.
        return fragment;
    }
}
