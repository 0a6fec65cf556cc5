/*
 * Hosts a four-page ViewPager and a bottom navigation bar and keeps the two in step.
 * initNavigation maps each menu item to a page index. initViewPager maps each selected page back
 * to a menu item, so a tap moves the pager and a swipe moves the highlighted tab. onCreate runs
 * the two in that order, and both read the bound navigation and viewPager fields.
 */
package com.obsarex.coinclub.main;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;
import com.obsarex.ui.NavigationBadgeHelper;

public class MainActivityVP extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    private int selectedTab = 0;
    private boolean initialized = false;

    @Override
    protected int contentLayoutId() {
        return R.layout.common_main_activity_vp;
    }

    @Override
    protected void onCreate() {
        initNavigation();
        initViewPager();
    }

    private void initNavigation() {
        // Passing null drops the tint list, so the menu icons keep their own colours instead of a
        // state tint.
        navigation.setItemIconTintList(null);
        // badge on the first tab
        NavigationBadgeHelper.addBadge(navigation, 0);
        // Passes the fixed value 22 for tab index 0, the tab that received a badge on the line
        // above; nothing here reads it from data.
        NavigationBadgeHelper.updateBadge(navigation, 0, 22);

        // Returning true lets the bar mark the tapped item as selected. An id outside the four
        // listed returns false and leaves both the bar and the pager where they are.
        navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_market:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_task:
                    viewPager.setCurrentItem(2);
                    return true;
                case R.id.navigation_my:
                    viewPager.setCurrentItem(3);
                    return true;
            }
            return false;
        });
    }

    private void initViewPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // The pager keeps one page on each side of the current one. Farther pages are torn down
        // and rebuilt from saved state by the FragmentStatePagerAdapter when reached again.
        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe back onto the bar. setSelectedItemId also fires the item
                // listener above, which asks for the page already showing, so the two listeners do
                // not bounce back and forth.
                switch (position) {
                    case 0:
                        navigation.setSelectedItemId(R.id.navigation_home);
                        break;
                    case 1:
                        navigation.setSelectedItemId(R.id.navigation_market);
                        break;
                    case 2:
                        navigation.setSelectedItemId(R.id.navigation_task);
                        break;
                    case 3:
                        navigation.setSelectedItemId(R.id.navigation_my);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
