package com.obsarex.coinclub.module.notification;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;

import java.util.List;

public class NotificationPagerAdapter extends FragmentPagerAdapter {

  /**
   * These titles are loaded once, when the class is first used, through the application context.
   * Index 0 is the activity tab and index 1 is the message tab.
   */
  static String[] titles = new String[2];

  static {
    titles[0] = MyApplication.getAppContext().getString(R.string.notification_activity);
    titles[1] = MyApplication.getAppContext().getString(R.string.notification_message);
  }

  private Context context;

  private List<Fragment> fragments;

  NotificationPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
    super(fm);
    this.fragments = fragments;
    this.context = context;
  }

  @Override
  public int getCount() {
    // The count comes from the titles, so the fragment list must hold at least 2 entries in the
    // same order.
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
