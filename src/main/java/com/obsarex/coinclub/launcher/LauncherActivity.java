/*
 * Hosts a ViewPager of intro pages with a row of indicator images. onCreate calls initPages and
 * initIndicators, then hands pageViews to a PageAdapter and registers the activity as the
 * page-change listener. Each page selection marks only the indicator at that position as selected.
 * The adapter shows the views from the list itself, using each view as its own page key.
 */
package com.obsarex.coinclub.launcher;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;

import java.util.ArrayList;

public class LauncherActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ArrayList<View> pageViews;
    private ImageView[] indicators;

    private void initPages() {
    }

    private void initIndicators() {
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.launcher_activity;
    }

    @Override
    protected void onCreate() {

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

        initPages();
        initIndicators();

        // The adapter takes pageViews as it stands at this point, so initPages and initIndicators
        // must have set pageViews and indicators before this line.
        viewPager.setAdapter(new PageAdapter(pageViews));
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one indicator ends selected. For example, with three indicators and position 1,
        // only indicators[1] is selected.
        for (int i = 0; i < indicators.length; i++) {
            if (position == i)
                indicators[i].setSelected(true);
            else
                indicators[i].setSelected(false);
        }
    }

    public class PageAdapter extends PagerAdapter {
        private ArrayList<View> views;

        private PageAdapter(ArrayList<View> pageViews) {
            this.views = pageViews;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((views.get(position)));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            // Returning the view itself as the page key is what lets isViewFromObject use a plain
            // identity check.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
