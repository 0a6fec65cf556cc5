package com.obsarex.coinclub.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.main.NotifyCationCodeActivity;
import com.obsarex.coinclub.model.notification.NotifyCount;
import com.obsarex.coinclub.module.brief.BriefFragment;
import com.obsarex.coinclub.module.home.news.NewsFragment;
import com.obsarex.coinclub.module.home.post.CommonPostFragment;
import com.obsarex.coinclub.module.home.post.FollowingFragment;
import com.obsarex.coinclub.module.home.post.PopularFragment;
import com.obsarex.coinclub.module.home.post.PostFragment;
import com.obsarex.coinclub.module.home.search.SearchActivity;
import com.obsarex.coinclub.module.topic.TopicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab: the post feeds (popular, latest, media, following), news, briefs and communities in
 * a pager. Tapping the selected following tab again opens a popup that picks people or coins.
 */
public class HomeFragment extends BaseFragment {
    private static final int[] TITLES = {R.string.popular, R.string.latest, R.string.media, R.string.following,
            R.string.news, R.string.title_brief, R.string.title_topic};
    private static final int FOLLOWING = 3;

    private final List<Fragment> fragments = new ArrayList<>();
    private FollowingFragment followingFragment;
    private ViewPager viewPager;
    private View selectPopup;
    private View notifyDot;

    @Override
    protected int contentLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initViews(View view) {
        viewPager = view.findViewById(R.id.viewpager);
        selectPopup = view.findViewById(R.id.select_popup);
        notifyDot = view.findViewById(R.id.notify_dot);
        followingFragment = new FollowingFragment();
        fragments.add(new PopularFragment());
        fragments.add(postFragment(2));
        fragments.add(postFragment(3));
        fragments.add(followingFragment);
        fragments.add(new NewsFragment());
        fragments.add(new BriefFragment());
        fragments.add(new TopicFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideSelectPopup();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == FOLLOWING) showSelectPopup();
            }
        });
        view.findViewById(R.id.select_people).setOnClickListener(v -> selectFollowing(0));
        view.findViewById(R.id.select_coins).setOnClickListener(v -> selectFollowing(1));
        view.findViewById(R.id.search).setOnClickListener(v -> SearchActivity.start(getActivity()));
        view.findViewById(R.id.notify).setOnClickListener(v -> {
            if (MyApplication.checkLogin()) startActivity(new Intent(getActivity(), NotifyCationCodeActivity.class));
        });
    }

    private Fragment postFragment(int postType) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putInt("post_type", postType);
        fragment.setArguments(args);
        return fragment;
    }

    private void selectFollowing(int tabIndex) {
        followingFragment.setTabIndex(tabIndex);
        hideSelectPopup();
    }

    private void showSelectPopup() {
        selectPopup.setVisibility(View.VISIBLE);
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).showNavigationShadow();
    }

    public void hideSelectPopup() {
        if (selectPopup == null) return;
        selectPopup.setVisibility(View.GONE);
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).hideNavigationShadow();
    }

    @Override
    public void request() {
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof BaseFragment) ((BaseFragment) fragment).request();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.isLoggedIn() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).loadUnreadCount();
        }
    }

    public void updateNotifyCount(NotifyCount count) {
        if (notifyDot != null) notifyDot.setVisibility(count.isRed() ? View.VISIBLE : View.GONE);
    }

    public void refreshFollowing() {
        followingFragment.updateLoginState();
    }

    public void loadMoreFollowing() {
        followingFragment.request();
    }

    public void refreshCommonPosts() {
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof CommonPostFragment) ((CommonPostFragment) fragment).resumePlayers();
    }
}
