/*
 * Drives the account page: it binds the header, counters, unread dots and menu rows of a fragment
 * layout, and sends taps on them to other screens. A non-empty user id from MyApplication decides
 * whether the user counts as logged in, and refreshUserInfo switches between the logged-out panel
 * and the profile panel on that basis. Each onResume starts three network requests, for user
 * detail, version info and notification counts, whose results fill the counters, the update row
 * and the dots. Calls share the cached app config, the summed scroll offset, the last
 * system-message count and the latest Version, which update() needs an earlier version response to
 * have set.
 */
package com.obsarex.coinclub.module.my;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.baselib.util.SystemUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MessageApi;
import com.obsarex.coinclub.api.SystemApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.main.UpdateActivity;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.model.account.UserData;
import com.obsarex.coinclub.model.notification.NotifyCount;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.coinclub.model.system.Version;
import com.obsarex.coinclub.model.system.VersionData;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.coinclub.module.my.about.AboutActivity;
import com.obsarex.coinclub.module.my.bookmark.BookmarkActivity;
import com.obsarex.coinclub.module.my.follow.FollowActivity;
import com.obsarex.coinclub.module.my.info.MyInfoActivity;
import com.obsarex.coinclub.module.my.invitation.InvitationActivity;
import com.obsarex.coinclub.module.my.setting.SettingActivity;
import com.obsarex.coinclub.module.my.wallet.WalletActivity;
import com.obsarex.coinclub.module.notification.v13.ActivityActivity;
import com.obsarex.coinclub.module.notification.v13.MessageActivity;
import com.obsarex.coinclub.module.topic.detail.TopicDetailActivity;
import com.obsarex.coinclub.startup.LoginManager;
import com.obsarex.common.web.BrowserActivity;
import com.umeng.analytics.MobclickAgent;

public class MyFragment extends BaseFragment {
    @BindView(R.id.not_login_layout) ViewGroup notLogin;
    @BindView(R.id.user_info_layout) ViewGroup userInfo;
    @BindView(R.id.arrow) ImageView arrow;
    @BindView(R.id.followers_count) TextView followers;
    @BindView(R.id.wallet_sub) TextView balance;
    @BindView(R.id.following_count) TextView following;
    @BindView(R.id.userId) TextView userId;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.sign) TextView sign;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.follow_layout) ViewGroup followInfo;
    @BindView(R.id.head) ImageView head;
    @BindView(R.id.replies_dot) TextView repliesDot;
    @BindView(R.id.votes_dot) TextView votesDot;
    @BindView(R.id.message_dot) TextView messageDot;
    @BindView(R.id.invite_bonus) TextView inviteBonus;
    @BindView(R.id.marginView) View marginView;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.my_header) ViewGroup header;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.edit) ImageView edit;
    @BindView(R.id.about_arrow) ImageView aboutArrow;
    @BindView(R.id.about_layout) RelativeLayout aboutLayout;
    @BindView(R.id.about_tv) TextView aboutTv;
    @BindView(R.id.balance_layout) LinearLayout balanceLayout;
    @BindView(R.id.bonus_layout) RelativeLayout bonusLayout;
    @BindView(R.id.bookmark_arrow) ImageView bookmarkArrow;
    @BindView(R.id.bookmark_layout) RelativeLayout bookmarkLayout;
    @BindView(R.id.bookmark_tv) TextView bookmarkTv;
    @BindView(R.id.facebook) ImageView facebook;
    @BindView(R.id.facebookLayout) RelativeLayout facebookLayout;
    @BindView(R.id.followers_tv) TextView followersTv;
    @BindView(R.id.following_tv) TextView followingTv;
    @BindView(R.id.google) ImageView google;
    @BindView(R.id.googleLayout) RelativeLayout googleLayout;
    @BindView(R.id.help_arrow) ImageView helpArrow;
    @BindView(R.id.help_layout) RelativeLayout helpLayout;
    @BindView(R.id.help_tv) TextView helpTv;
    @BindView(R.id.infoLayout) LinearLayout infoLayout;
    @BindView(R.id.invite_icon) ImageView inviteIcon;
    @BindView(R.id.invite_layout) RelativeLayout inviteLayout;
    @BindView(R.id.message_arrow) ImageView messageArrow;
    @BindView(R.id.message_layout) RelativeLayout messageLayout;
    @BindView(R.id.message_tv) TextView messageTv;
    @BindView(R.id.mining_arrow) ImageView miningArrow;
    @BindView(R.id.mining_layout) RelativeLayout miningLayout;
    @BindView(R.id.mining_tv) TextView miningTv;
    @BindView(R.id.mobileLayout) RelativeLayout mobileLayout;
    @BindView(R.id.privacy_policy) TextView privacyPolicy;
    @BindView(R.id.replies_arrow) ImageView repliesArrow;
    @BindView(R.id.replies_layout) RelativeLayout repliesLayout;
    @BindView(R.id.replies_tv) TextView repliesTv;
    @BindView(R.id.setting_arrow) ImageView settingArrow;
    @BindView(R.id.setting_layout) RelativeLayout settingLayout;
    @BindView(R.id.setting_tv) TextView settingTv;
    @BindView(R.id.term_of_service) TextView termOfService;
    @BindView(R.id.tv_invitation) TextView tvInvitation;
    @BindView(R.id.votes_arrow) ImageView votesArrow;
    @BindView(R.id.votes_layout) RelativeLayout votesLayout;
    @BindView(R.id.votes_tv) TextView votesTv;
    @BindView(R.id.wallet_layout) LinearLayout walletLayout;
    @BindView(R.id.wallet_tv) TextView walletTv;
    /**
     * Read once in initViews and reused by miningRule and helpAndFeedback for the post and topic
     * ids they open, unlike the legal links, which read the config again on each tap.
     */
    private AppConfigMy appConfig;
    /**
     * Running vertical offset built by adding up scroll deltas, not read back from the view; the
     * scroll listener compares it with the header height to toggle the title.
     */
    private int scrollY;
    /**
     * Last system-message count from the server; message() saves it as the seen count, and it
     * stays 0 until the first counts response arrives.
     */
    private int systemCount;

    @Override
    protected int contentLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Runs once the views are bound, so the null guard on notLogin inside refreshUserInfo lets
        // it through.
        refreshUserInfo();
        appConfig = MyApplication.getAppConfig();
        if (appConfig != null) {
            // The bonus label is made visible only when a positive reward is configured; otherwise
            // it keeps the visibility the layout gives it. trimZeros formats the reward before it
            // goes into the form string.
            if (appConfig.getLevel1Reward() > 0) {
                inviteBonus.setText(String.format(getString(R.string.ccu_form_),FormatUtils.trimZeros(appConfig.getLevel1Reward())));
                inviteBonus.setVisibility(View.VISIBLE);
            }
        }
        marginView.setVisibility(View.GONE);
        // Show the title only once the header has been scrolled out of view
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The lambda parameter scrollY shadows the field, hence this.scrollY; each event adds
            // its delta, so moving from 100 to 160 adds 60.
            this.scrollY += scrollY - oldScrollY;
            // Example: a header of 300 px and a title of 56 px give a threshold of 244, so the
            // title becomes visible once the summed offset passes 244.
            float thresh = header.getHeight() - title.getHeight();
            title.setVisibility(this.scrollY <= thresh ? View.INVISIBLE : View.VISIBLE);

        });
    }

    @Override
    protected void config() {

    }

    public void refreshUserInfo() {
        // Bound views are null before binding, and this public method can be called at such a
        // time; notLogin stands as the check for all of them.
        if (notLogin == null)
            return;

        User user = MyApplication.getUserInfo();
        // The avatar is loaded in both branches, so a logged-out user still gets whatever head
        // picture the stored User holds.
        ImageLoader.loadAvatar(getActivity(), head, user.getHeadPic());
        // A non-empty user id is what marks the user as logged in on this page.
        if (!TextUtils.isEmpty(user.getUserId())) {
            notLogin.setVisibility(View.GONE);
            userInfo.setVisibility(View.VISIBLE);
            edit.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
            userId.setText(String.format(getString(R.string.user_id_form), user.getUserId()));
            title.setText(user.getUserName());
            name.setText(user.getUserName());
            time.setText(FormatUtils.formatRelativeTime(user.getCtime()));
            // The sign line is hidden when the resume is empty rather than left showing old text.
            if (!TextUtils.isEmpty(user.getResume())) {
                sign.setText(user.getResume());
                sign.setVisibility(View.VISIBLE);
            } else {
                sign.setVisibility(View.GONE);
            }
            // Fetches counts and balance for the current user, whose id is passed twice along with
            // the device id; the result goes to updateUserStats and failures go to onError. The
            // subscription is handed to the base class through addDisposable.
            addDisposable(ServiceFactory.create2(UserApi.class)
                    .getUserDetail(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), MyApplication.getUserInfo().getUserId())
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(data -> updateUserStats(data), this::onError));
        } else {
            // The logged-out state resets both follow counters to 0; the balance text is set
            // separately by refreshWalletBalance.
            notLogin.setVisibility(View.VISIBLE);
            userInfo.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            following.setText("0");
            followers.setText("0");
        }
    }

    private void updateUserStats(UserData data) {
        // A null response zeroes both counters but leaves the balance text as it was.
        if (data != null) {
            balance.setText(String.format(getString(R.string.ccu_form),FormatUtils.trimZeros(data.getTotalBalance())));
            following.setText(String.valueOf(data.getFollowingCount()));
            followers.setText(String.valueOf(data.getFollowerCount()));
        } else {
            following.setText(String.valueOf("0"));
            followers.setText(String.valueOf("0"));
        }
        Logger.debug("userId = " + MyApplication.getUserInfo().getUserId());
    }

    @OnClick(R.id.term_of_service)
    public void termsOfService() {
        // Both legal links read the config fresh instead of using the cached field, and do nothing
        // when it or the activity is missing.
        AppConfigMy appConfig = MyApplication.getAppConfig();
        if (getActivity() == null || appConfig == null)
            return;
        BrowserActivity.start(getActivity(), appConfig.getTermsUrl(), getString(R.string.terms_of_service_my));
    }

    @OnClick(R.id.privacy_policy)
    public void privacyPolicy() {
        AppConfigMy appConfig = MyApplication.getAppConfig();
        if (getActivity() == null || appConfig == null)
            return;
        BrowserActivity.start(getActivity(), appConfig.getPolicyUrl(), getString(R.string.privacy_policy_my));
    }

    @OnClick(R.id.facebook)
    public void facebook() {
        // LoginManager is built from a BaseActivity, so the tap is ignored under any other host.
        if (getActivity() instanceof BaseActivity) {
            LoginManager.newLoginManager(((BaseActivity) getActivity())).loginWithFacebook(new LoginManager.LoginCallback() {

                @Override
                public void onSuccess() {
                    // After a successful login both the profile panel and the notification dots
                    // are rebuilt; a failed login leaves the page unchanged.
                    refreshUserInfo();
                    refreshWalletBalance();
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    @OnClick(R.id.google)
    public void google() {
        if (getActivity() instanceof BaseActivity) {
            LoginManager.newLoginManager(((BaseActivity) getActivity())).login(new LoginManager.LoginCallback() {

                @Override
                public void onSuccess() {
                    refreshUserInfo();
                    refreshWalletBalance();
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    @OnClick({2131296629, 2131297267, 2131296317})
    public void userInfo() {
        // Opens the user's own profile, and only when a user id is present.
        if (getActivity() == null || TextUtils.isEmpty(MyApplication.getUserInfo().getUserId()))
            return;
        UserInfoActivity.start(getActivity(), MyApplication.getUserInfo().getUserId());
    }

    @OnClick(R.id.mobileLayout)
    public void phone() {
        // Phone login is delegated to MainActivity and does nothing under any other host.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).startLogin();
    }

    @OnClick({2131296594, 2131296595})
    public void following() {
        if (getActivity() == null || TextUtils.isEmpty(MyApplication.getUserInfo().getUserId()))
            return;
        // Opens FollowActivity with mode 1; followers() below passes 2 for the same user id.
        FollowActivity.start(getActivity(), MyApplication.getUserInfo().getUserId(), 1);
    }

    @OnClick({2131296591, 2131296592})
    public void followers() {
        if (getActivity() == null || TextUtils.isEmpty(MyApplication.getUserInfo().getUserId()))
            return;
        FollowActivity.start(getActivity(), MyApplication.getUserInfo().getUserId(), 2);
    }

    public void refreshWalletBalance() {
        // Logged out, it shows a dash in the balance field and skips the request; logged in, it
        // fetches notification counts, not a balance, and passes them to updateNotifyDots.
        if (!MyApplication.isLoggedIn()) {
            balance.setText("-");
            return;
        }
        addDisposable(ServiceFactory.create2(MessageApi.class)
                .getNotifyCount(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(data -> updateNotifyDots(data), this::onError));
    }

    private void updateNotifyDots(NotifyCount data) {
        if (getActivity() instanceof MainActivity) {
            int sysCount = PreferenceUtil.getInt2(getActivity(), "sys_count");
            Logger.debug("sysCount = " + sysCount);
            // The navigation flag on MainActivity is set true when likes or comments are pending
            // or the system count is above the stored seen count.
            boolean hasUnread = data.getLikeCount() > 0 || data.getCommentCount() > 0 || data.getSystemCount() > sysCount;
            ((MainActivity) getActivity()).setNavigationEnabled(hasUnread);
        }
        if (data == null)
            return;
        // Each dot mirrors one count: replies follow comments and votes follow likes, shown for
        // any value above zero.
        if (data.getCommentCount() > 0)
            repliesDot.setVisibility(View.VISIBLE);
        else
            repliesDot.setVisibility(View.GONE);
        if (data.getLikeCount() > 0)
            votesDot.setVisibility(View.VISIBLE);
        else
            votesDot.setVisibility(View.GONE);
        // System messages count as unread only above the last count the user has seen
        int sysCount = PreferenceUtil.getInt2(getActivity(), "sys_count");
        // Example: a stored seen count of 5 and a server count of 7 shows the dot; after message()
        // stores 7, a later response of 7 hides it.
        if (data.getSystemCount() > sysCount)
            messageDot.setVisibility(View.VISIBLE);
        else
            messageDot.setVisibility(View.GONE);
        // Kept so message() can record it as the seen count when the message list is opened.
        systemCount = data.getSystemCount();
    }

    @OnClick({2131297298, 2131297299})
    public void wallet() {
        // Returns when MyApplication.checkLogin() reports false; invite, replies, votes, bookmark
        // and message use the same pair of guards.
        if (!MyApplication.checkLogin())
            return;
        if (getActivity() == null)
            return;
        WalletActivity.startWallet(getActivity());
        // Each of these taps also logs a named analytics event after starting its screen.
        MobclickAgent.onEvent(getActivity(), "mypage_wallet");
    }

    @OnClick(R.id.bonus_layout)
    public void bonus() {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).selectTabDelayed(2);
        MobclickAgent.onEvent(getActivity(), "mypage_bonus");
    }

    @OnClick(R.id.invite_layout)
    public void invite() {
        if (!MyApplication.checkLogin())
            return;
        if (getActivity() == null)
            return;
        InvitationActivity.start(getActivity());
        MobclickAgent.onEvent(getActivity(), "invitation_mypage");
    }

    @OnClick(R.id.replies_layout)
    public void replies() {
        if (!MyApplication.checkLogin())
            return;
        if (getActivity() == null)
            return;
        // ActivityActivity takes a mode: 2 here for replies, 1 in votes().
        ActivityActivity.start(getActivity(), 2);
        MobclickAgent.onEvent(getActivity(), "mypage_replies");
    }

    @OnClick(R.id.votes_layout)
    public void votes() {
        if (!MyApplication.checkLogin())
            return;
        if (getActivity() == null)
            return;
        ActivityActivity.start(getActivity(), 1);
        MobclickAgent.onEvent(getActivity(), "mypage_upvotes");
    }

    @OnClick(R.id.bookmark_layout)
    public void bookmark() {
        if (!MyApplication.checkLogin())
            return;
        if (getActivity() == null)
            return;
        BookmarkActivity.start(getActivity());
        MobclickAgent.onEvent(getActivity(), "mypage_bookmarks");
    }

    @OnClick(R.id.mining_layout)
    public void miningRule() {
        if (getActivity() == null)
            return;
        // Uses the config cached in initViews for the id of the mining rule post.
        PostDetailActivity.startPostDetail(getActivity(), appConfig.getMiningRuleId());
    }

    @OnClick(R.id.message_layout)
    public void message() {
        if (!MyApplication.checkLogin())
            return;
        if (getActivity() == null)
            return;
        MessageActivity.start(getActivity());
        // Saving the current count as seen and hiding the dot keeps it hidden until the server
        // reports a higher count.
        PreferenceUtil.putInt(getActivity(), "sys_count", systemCount);
        messageDot.setVisibility(View.GONE);
        MobclickAgent.onEvent(getActivity(), "mypage_announcements");
    }

    @OnClick(R.id.help_layout)
    public void helpAndFeedback() {
        if (getActivity() == null)
            return;
        // Opens the feedback topic from the cached config, passing null as the third argument.
        TopicDetailActivity.start(getActivity(), appConfig.getFeedbackId(), null);
        MobclickAgent.onEvent(getActivity(), "mypage_help&feedback");
    }

    @OnClick(R.id.setting_layout)
    public void setting() {
        if (getActivity() == null)
            return;
        SettingActivity.start(getActivity());
    }

    @OnClick(R.id.about_layout)
    public void about() {
        if (getActivity() == null)
            return;
        AboutActivity.start(getActivity());
    }

    @OnClick(R.id.edit)
    public void edit() {
        if (getActivity() == null)
            return;
        MyInfoActivity.start(getActivity());
    }

    public void refreshNotifications(){
        // Requests version info rather than notifications; the result goes to updateVersionStatus,
        // which fills the update row.
        addDisposable(ServiceFactory.create2(SystemApi.class)
                .getVersionInfo(1)
                .compose(RxTransformers.networkTransformer())
                .subscribe(data -> updateVersionStatus(data), this::onError));
    }
    Version latestVersion;
    @BindView(R.id.rl_update_click)
    RelativeLayout rlUpdateClick;
    @BindView(R.id.tv_update_text)
    TextView tvUpdateText;

    private void updateVersionStatus(VersionData data) {
        // Stored so a later tap on the update row can reuse this response without another request.
        latestVersion = data.getVersion();
        Version version = data.getVersion();
        // The update text appears only when the server gives a version code and compareVersion
        // rates it above the installed version name; an empty code falls through to the
        // latest-version text.
        if (!TextUtils.isEmpty(version.getVersionCode())&&
                SystemUtil.compareVersion(version.getVersionCode(), SystemUtil.getVersionName(getActivity())) > 0) {
            tvUpdateText.setText("New version to update");
            tvUpdateText.setTextColor(0xffec7676);
            if(TextUtils.isEmpty(version.getUrl())){
            }
        } else {
            tvUpdateText.setText("It's the latest version");
            tvUpdateText.setTextColor(0xffa4adbd);
        }
    }
    @OnClick(R.id.rl_update_click)
    public void update() {
        // Does nothing until a version response has arrived.
        if(latestVersion==null){
            return;
        }
        if (!TextUtils.isEmpty(latestVersion.getVersionCode())){
            // The comparison is repeated here so a tap opens UpdateActivity only for a newer
            // version; an empty version code also does nothing.
            if(SystemUtil.compareVersion(latestVersion.getVersionCode(), SystemUtil.getVersionName(getActivity())) <= 0){
                return;
            }
            Intent intent = new Intent(getActivity(), UpdateActivity.class);
            // UpdateActivity receives the force flag and the whole Version object as extras.
            intent.putExtra("force", latestVersion.getForce());
            intent.putExtra("version", latestVersion);
            startActivity(intent);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume refreshes, in order, the profile panel, the version row and the
        // notification dots; each request completes on its own.
        refreshUserInfo();
        refreshNotifications();
        refreshWalletBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
