/*
 * Profile screen for the user whose id arrives in the user_id extra. onCreate builds a posts tab
 * and a comments tab that share that id, then loads the profile. request runs again on every
 * resume, and showUserInfo fills the header and follow counts, plus either the follow button or,
 * on the viewer's own profile, the edit icon. The follow button's selected state marks that a
 * follow is possible, and follow flips it after the server confirms. An AppBarLayout listener
 * turns the toolbar purple and shows its title once the header has scrolled behind it.
 */
package com.obsarex.coinclub.module.home.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.FollowApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.model.account.UserData;
import com.obsarex.coinclub.module.my.follow.FollowActivity;
import com.obsarex.coinclub.module.my.info.MyInfoActivity;
import com.obsarex.common.fullscreen.FullScreenActivity;
import com.obsarex.common.picture.ImagePagerActivity;
import com.obsarex.ui.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends FullScreenActivity {

    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.user_info_layout)
    ViewGroup userInfo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.following_count)
    TextView following;
    @BindView(R.id.followers_count)
    TextView followers;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.marginView)
    View marginView;

    /**
     * Looked up in onCreate and read by the AppBarLayout offset listener.
     */
    ViewGroup header;
    AppBarLayout appBar;
    Toolbar toolbar;
    TextView toolbarTitle;

    private String userId;
    /**
     * Order fixes the tab indices, 0 for posts and 1 for comments, as used by setPostTabTitle and
     * setCommentTabTitle.
     */
    private List<Fragment> fragments;

    /**
     * The id is read back in config and passed to both tabs and to every profile request.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    private void setupViewPager() {
        UserPagerAdapter adapter = new UserPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Tab titles come from UserPagerAdapter.titles, the same array whose entries
        // createFragments stores in each tab's arguments.
        TabLayoutHelper.createTabs(tabLayout, UserPagerAdapter.titles);
        marginView.setVisibility(View.VISIBLE);
    }

    private void showUserInfo(UserData data) {
        User user = data.getUser();
        setTitle(user.getUserName());

        ImageLoader.loadAvatar(this, head, user.getHeadPic());
        // Opens a one-image viewer at index 0, sized from the avatar view's measured size; a
        // missing picture is sent as an empty string rather than null.
        head.setOnClickListener(view -> {
            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(),
                    view.getMeasuredHeight());
            List<String> urls = new ArrayList<>();
            urls.add(TextUtils.isEmpty(user.getHeadPic()) ? "" : user.getHeadPic());
            ImagePagerActivity.start(this, urls, 0, imageSize);
        });

        name.setText(user.getUserName());

        time.setText(FormatUtils.formatRelativeTime(user.getCtime()));
        if (!TextUtils.isEmpty(user.getResume())) {
            sign.setText(user.getResume());
            sign.setVisibility(View.VISIBLE);
        } else {
            sign.setVisibility(View.GONE);
        }

        following.setText(String.valueOf(data.getFollowingCount()));
        followers.setText(String.valueOf(data.getFollowerCount()));

        // Another user's profile shows the follow button; the viewer's own profile shows the edit
        // icon instead.
        if (!user.getUserId().equals(MyApplication.getUserInfo().getUserId())) {
            follow.setVisibility(View.VISIBLE);
            // isFollow 0 means not followed, so the button is selected and offers Follow. 1 means
            // followed, so it is unselected and shows Following. Any other value returns with the
            // button visible but its state and text unchanged.
            if (data.getIsFollow() == 0) {
                follow.setSelected(true);
                follow.setText(getString(R.string.follow));
            } else if (data.getIsFollow() == 1) {
                follow.setSelected(false);
                follow.setText(getString(R.string.following));
            } else {
                return;
            }
        } else {
            edit.setVisibility(View.VISIBLE);
        }
    }

    private void createFragments() {
        fragments = new ArrayList<>();

        UserPostFragment userPostFragment = new UserPostFragment();
        Bundle bundle = new Bundle();
        // Each tab gets its title and the profile's user id as arguments; UserCommentFragment
        // reads user_id in its config.
        bundle.putString("tab", UserPagerAdapter.titles[0]);
        bundle.putString("user_id", userId);
        userPostFragment.setArguments(bundle);
        fragments.add(userPostFragment);

        UserCommentFragment userCommentFragment = new UserCommentFragment();
        bundle = new Bundle();
        bundle.putString("tab", UserPagerAdapter.titles[1]);
        bundle.putString("user_id", userId);
        userCommentFragment.setArguments(bundle);
        fragments.add(userCommentFragment);
    }

    @Override
    protected int fullScreenContentLayoutId() {
        return R.layout.post_user_info_activity;
    }

    /**
     * Index 0 is the posts tab, per the order in createFragments.
     */
    public void setPostTabTitle(String title) {
        TabLayoutHelper.setTabTitle(tabLayout, 0, title);
    }

    public void setCommentTabTitle(String title) {
        TabLayoutHelper.setTabTitle(tabLayout, 1, title);
    }

    @Override
    protected void config() {
        super.config();
        // Comes from the extra set by start, and is null when the activity is launched without it.
        userId = getIntent().getStringExtra("user_id");

        showToolBarBottomLine = false;
        statusBarColorResId = R.color.color_common_purple;
        backResId = R.drawable.ic_back_white_shadow;
        titleTextColorResId = R.color.color_common_white;
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.follow)
    public void follow() {
        // When not logged in, nothing is sent.
        if (!MyApplication.checkLogin()) {
            return;
        }

        // a selected button means the user is not followed yet
        if (follow.isSelected()) {
            // Follow request. On success the button switches to the unselected Following state; a
            // failed request leaves it as it was.
            addDisposable(ServiceFactory.create(FollowApi.class)
                    .followUser(MyApplication.getUserInfo().getUserId(), userId)
                    .compose(RxTransformers.networkTransformer())
                    .compose(RxTransformers.disableViewWhileLoading(follow))
                    .subscribe(data -> {
                                follow.setSelected(false);
                                follow.setText(getString(R.string.following));
                            },
                            throwable -> { }));
        } else {
            // Unfollow request. On success the button returns to the selected Follow state.
            addDisposable(ServiceFactory.create(FollowApi.class)
                    .unfollowUser(MyApplication.getUserInfo().getUserId(), userId)
                    .compose(RxTransformers.networkTransformer())
                    .compose(RxTransformers.disableViewWhileLoading(follow))
                    .subscribe(data -> {
                                follow.setSelected(true);
                                follow.setText(getString(R.string.follow));
                            },
                            throwable -> { }));
        }
    }

    @OnClick({R.id.followers_tv, R.id.followers_count})
    public void followers() {
        // Both the followers label and the followers count open FollowActivity for this user with
        // 2; the following pair below passes 1.
        FollowActivity.start(this, userId, 2);
    }

    @OnClick({R.id.following_tv, R.id.following_count})
    public void following() {
        FollowActivity.start(this, userId, 1);
    }

    @Override
    protected void onCreate() {
        // The fragments must exist before setupViewPager hands them to the pager adapter.
        createFragments();
        setupViewPager();

        request();

        //监听AppBarLayout的滚动变化
        header = (ViewGroup) findViewById(R.id.my_header);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // verticalOffset is 0 with the app bar fully expanded and grows more negative as it
        // collapses. The toolbar stays transparent, with its title hidden, until the scrolled
        // distance reaches header height minus toolbar height. With a 600 px header and a 150 px
        // toolbar, offset -300 keeps it transparent and -450 turns it purple with the title shown.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //verticalOffset是变化值(变大或变小)
            if ((-verticalOffset) < (header.getHeight() - toolbar.getHeight())) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.color_common_transparent));
                toolbarTitle.setVisibility(View.INVISIBLE);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.color_common_purple));
                toolbarTitle.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads the profile on every resume, in addition to the load in onCreate, so counts and
        // follow state are fetched again after returning from screens opened here.
        request();
        super.onResume();
    }

    @Override
    public void request() {
        // Sends the device id, the viewer's user id and the profile's user id; success goes to
        // showUserInfo and failures go to onError.
        addDisposable(ServiceFactory.create(UserApi.class)
                .getUserDetail(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), userId)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::showUserInfo, this::onError));
    }

    @OnClick({R.id.user_info_layout, R.id.edit})
    public void userInfo() {
        // Only the viewer's own profile opens MyInfoActivity; an empty userId or another user's id
        // does nothing.
        if (TextUtils.isEmpty(userId) || !userId.equals(MyApplication.getUserInfo().getUserId())) {
            return;
        }
        MyInfoActivity.start(this);
    }
}
