package com.obsarex.coinclub.module.notification;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MessageApi;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.notification.NotifyCount;
import com.obsarex.coinclub.module.notification.activity.ActivityFragment;
import com.obsarex.coinclub.module.notification.message.MessageFragment;
import com.obsarex.ui.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment {

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewPager;
  @BindView(R.id.not_login)
  ViewGroup notLoginLayout;

  private NotificationPagerAdapter pagerAdapter;

  private List<Fragment> fragments;

  private void updateCounts(NotifyCount count) {
    if (getActivity() instanceof MainActivity) {
      MainActivity activity = (MainActivity) getActivity();
      activity.setNavigationEnabled(count.isRed());
    }
    // Tab 0 shows comments and likes together and tab 1 shows system notices. For example, 3
    // comments and 2 likes put 5 on tab 0.
    TabLayoutHelper.setTabRedDot(tabLayout, 0, count.getCommentCount() + count.getLikeCount());
    TabLayoutHelper.setTabRedDot(tabLayout, 1, count.getSystemCount());
  }

  private void setupViewPager() {
    pagerAdapter = new NotificationPagerAdapter(getChildFragmentManager(), fragments, getActivity());
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);
    // This must follow setupWithViewPager, which rebuilds the tabs from the adapter and would drop
    // tabs created earlier.
    TabLayoutHelper.createTabs(tabLayout, NotificationPagerAdapter.titles);
  }

  private void setupFragments() {
    Bundle args;
    fragments = new ArrayList<>();
    ActivityFragment activityFragment = new ActivityFragment();
    args = new Bundle();
    // Each "tab" argument holds the title at the same index as the fragment's position in the
    // list.
    args.putString("tab", NotificationPagerAdapter.titles[0]);
    activityFragment.setArguments(args);
    fragments.add(activityFragment);
    MessageFragment messageFragment = new MessageFragment();
    args = new Bundle();
    args.putString("tab", NotificationPagerAdapter.titles[1]);
    messageFragment.setArguments(args);
    fragments.add(messageFragment);
  }

  @Override
  protected void config() {
    titleContent = getString(R.string.title_notifications);
  }

  @Override
  protected void initViews(View v) {
    // The fragment list must exist before the adapter is built, since the adapter keeps this list.
    setupFragments();
    setupViewPager();
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.notification_fragment;
  }

  public void refreshLoginState() {
    // The views are null before binding, so nothing is shown or loaded then.
    if (notLoginLayout == null) return;
    if (MyApplication.isLoggedIn()) {
      notLoginLayout.setVisibility(View.GONE);
      // when current user logged in success, load new notifications count
      loadNotifyCount();
    } else {
      notLoginLayout.setVisibility(View.VISIBLE);
    }
  }

  public void loadNotifyCount() {
    // Guests have no user id to ask for, so no request is made.
    if (!MyApplication.isLoggedIn()) return;

    MessageApi api = ServiceFactory.create2(MessageApi.class);
    addDisposable(api.getNotifyCount(MyApplication.getUserInfo().getUserId())
        .compose(RxTransformers.networkTransformer())
        .subscribe(
            response -> updateCounts(response),
            this::onError
        ));
  }

  @OnClick(R.id.start)
  public void getStarted() {
    MyApplication.checkLogin();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Login may change while the fragment is away, for example through getStarted, so the overlay
    // and counts are checked again on every resume.
    refreshLoginState();
  }
}
