/*
 * Builds the two tabs of a comment pager. Page count and tab titles come from the static titles
 * array, and each page's Fragment comes from the list the caller passes in.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;

import java.util.List;

public class CommentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both strings are resolved once, when the class is first loaded, through the application
     * context.
     */
    static String[] titles = new String[]{
            MyApplication.getAppContext().getString(R.string.comment_hot),
            MyApplication.getAppContext().getString(R.string.comment_new)
    };
    private List<Fragment> fragments;

    CommentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // The count follows titles rather than fragments, so fragments must hold at least two
        // entries or getItem throws IndexOutOfBoundsException.
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
