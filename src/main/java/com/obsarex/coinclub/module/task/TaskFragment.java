/*
 * Shows a task and rewards screen: a ListFragment whose rows are server-fetched tasks, topped by
 * two inflated header views holding wallet balance cards, a seven-day sign-in strip, a
 * rewarded-video button, an event banner and an invitation entry. initViews builds the headers,
 * prepares the rewarded video ad and starts the first refresh. requestForPage then loads sign-in
 * state, the banner and the task list, while onResume reloads ad quota, balances and wallet config
 * each time the screen comes back. Fields such as enableAdCount, adLoadFailed, walletInfo and
 * titleBeans are written by network or ad callbacks and read later by click handlers. Most click
 * handlers first require a logged-in user via MyApplication.checkLogin.
 */
package com.obsarex.coinclub.module.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fyber.Fyber;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.d;
import com.fyber.requesters.e;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.dialog.AwardsDialog;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.home.post.TaskSelectTitleBean;
import com.obsarex.coinclub.model.my.Sign;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.coinclub.model.task.AccountInfoBean;
import com.obsarex.coinclub.model.task.Event;
import com.obsarex.coinclub.model.task.EventList;
import com.obsarex.coinclub.model.task.Task;
import com.obsarex.coinclub.model.task.TaskList;
import com.obsarex.coinclub.model.task.WalletInfo;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.publish.PublishImageActivity;
import com.obsarex.coinclub.module.home.publish.PublishLinkActivity;
import com.obsarex.coinclub.module.my.invitation.InvitationActivity;
import com.obsarex.coinclub.module.my.wallet.WalletActivity;
import com.obsarex.coinclub.api.AccountTaskApi;
import com.obsarex.coinclub.api.AdApi;
import com.obsarex.coinclub.api.SystemApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.api.WalletApi;
import com.obsarex.coinclub.helper.DeepLinkRouter;
import com.obsarex.common.blurring.BlurringActivity;
import com.obsarex.common.dialog.DialogHelper;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.common.list.ListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Acts as the ActionHandler given to TaskAdapter, so row taps arrive in onItemClick and row button
 * actions in onItemAction.
 */
public class TaskFragment extends ListFragment implements BaseRecyclerAdapter.ActionHandler<Task> {

    private View eventHeader;
    private RelativeLayout      itemAwardLayout;
    private ImageView           itemShowImage;
    private ImageView           goImage;
    private ProgressBar         adProgressBar;
    private ViewGroup           eventLayout;
    private ImageView           bannerImage;
    private TextView getText;
    private TextView inviteGetText;
    /**
     * Remaining rewarded-video views reported by the ad frequency request; zero or less makes the
     * ad button show a "try tomorrow" toast and stops the ad load callbacks from showing the go
     * arrow again.
     */
    private int enableAdCount;

    /**
     * Seven entries each, filled in initHeaderViews in day order, so index i is day i+1;
     * showSignDays and getSignIconRes both rely on that indexing.
     */
    private List<ImageView> signImages = new ArrayList<>();
    private List<TextView> signTexts = new ArrayList<>();
    private Animation       rotateAnimation;

    private RewardedVideoAd rewardedAd;
    /**
     * Set when the last ad load failed and cleared on a successful load; showRewardedAd reads it
     * to request a fresh load instead of asking isLoaded.
     */
    private boolean         adLoadFailed;

    /**
     * Stays null until initHeaderViews inflates it; refreshIfLoaded treats null here as "headers
     * not built yet".
     */
    private View         bonusHeader;
    RelativeLayout       adButtonLayout;
    RecyclerView         titleRecycler;
    ImageView            activityImage;
    ImageView            integralImage;
    TextView             ccuToBtcEthText;
    TextView             ccuRewardsText;
    TextView             activityText;
    AccountInfoBean.AccountBean accountBean;

    /**
     * Filled field by field by loadWalletConfig and handed as a Parcelable to WalletActivity; a
     * card tap before that reply arrives sends the object with whatever values it was constructed
     * with.
     */
    WalletInfo walletInfo = new WalletInfo();
    Intent intent = new Intent();
    /**
     * Backing list for the horizontal wallet card adapter; showWalletTitles refills it with the
     * CCU, ETH and BTC cards in that order, and the position check in setupWalletList depends on
     * that order.
     */
    List<TaskSelectTitleBean> titleBeans = new ArrayList<>();

    /**
     * Maps a zero-based day to its selected or unselected icon; any position outside 0..6 returns
     * 0, which is not a drawable id.
     */
    private int getSignIconRes(int dayPos, boolean on) {
        switch (dayPos) {
        case 0:
            return on ? R.drawable.task_day_1_s : R.drawable.task_day_1_n;
        case 1:
            return on ? R.drawable.task_day_2_s : R.drawable.task_day_2_n;
        case 2:
            return on ? R.drawable.task_day_3_s : R.drawable.task_day_3_n;
        case 3:
            return on ? R.drawable.task_day_4_s : R.drawable.task_day_4_n;
        case 4:
            return on ? R.drawable.task_day_5_s : R.drawable.task_day_5_n;
        case 5:
            return on ? R.drawable.task_day_6_s : R.drawable.task_day_6_n;
        case 6:
            return on ? R.drawable.task_day_7_s : R.drawable.task_day_7_n;
        }
        return 0;
    }

    private void showWalletTitles(AccountInfoBean.AccountBean bean) {
        // Clearing first keeps repeated calls, such as the placeholder call in onResume followed
        // by the account reply, from stacking duplicate cards.
        if(titleBeans.size() > 0) {
            titleBeans.clear();
        }
            TaskSelectTitleBean ccuTitleBean = new TaskSelectTitleBean();
            ccuTitleBean.setBackgroundImg(R.drawable.blue_task_item);
            ccuTitleBean.setIconImg(R.drawable.ccu_icon);
            // Each amount is formatted only when strictly positive; zero and negative values both
            // appear as "0".
            ccuTitleBean.setMoney(bean.balance > 0 ? FormatUtils.toPlainString(bean.balance) : String.valueOf("0"));
            ccuTitleBean.setTitleName("CCU");
            ccuTitleBean.setQuote_btc(bean.btcQuota > 0 ? FormatUtils.toPlainString(bean.btcQuota) : String.valueOf("0"));
            ccuTitleBean.setMin_ccu("1000"+".00");
            ccuTitleBean.setQuote_eth(bean.ethQuota > 0 ? FormatUtils.toPlainString(bean.ethQuota) : "0");
            titleBeans.add(ccuTitleBean);

            TaskSelectTitleBean ethTitleBean = new TaskSelectTitleBean();
            ethTitleBean.setBackgroundImg(R.drawable.violet_task_item);
            ethTitleBean.setIconImg(R.drawable.eth_icon);
            ethTitleBean.setMoney(bean.ethBalance > 0 ? FormatUtils.toPlainString(bean.ethBalance) : "0");
            ethTitleBean.setTitleName("ETH");
            titleBeans.add(ethTitleBean);

            TaskSelectTitleBean btcTitleBean = new TaskSelectTitleBean();
            btcTitleBean.setBackgroundImg(R.drawable.yellow_task_item);
            btcTitleBean.setIconImg(R.drawable.btc_icon);
            btcTitleBean.setMoney(bean.btcBalance > 0 ? FormatUtils.toPlainString(bean.btcBalance) : "0");
            btcTitleBean.setTitleName("BTC");
            titleBeans.add(btcTitleBean);

            // Builds a new layout manager and adapter on every call, so the refilled list is bound
            // without any notify call.
            setupWalletList();
    }

    /**
     * Expects a signed-day count from 0 to 7, because both loops index the seven-entry lists. Days
     * before the count get the selected icon and are disabled, the rest get the unselected icon
     * and stay enabled. For a count of 3, indices 0..2 are marked signed and 3..6 unsigned; the
     * seventh label turns yellow only once all seven days are signed.
     */
    private void showSignDays(Sign sign) {
        for (int i = 0; i < sign.getSignDay(); i++) {
            signImages.get(i).setImageResource(getSignIconRes(i, true));
            signImages.get(i).setEnabled(false);
            signTexts.get(i).setTextColor(i == 6? 0xFFFFF96F : Color.WHITE);
        }
        for (int i = sign.getSignDay(); i < 7; i++) {
            signImages.get(i).setImageResource(getSignIconRes(i, false));
            signImages.get(i).setEnabled(true);
            signTexts.get(i).setTextColor(Color.WHITE);
        }
    }

    private void showEventBanner(EventList list) {
        // Only the first event is used; with a null or empty list the banner's visibility and
        // click handler are left as they were.
        if (list.getEvents() != null && list.getEvents().size() > 0) {
            final Event event = list.getEvents().get(0);
            ImageLoader.loadRoundedAvatar(getActivity(), bannerImage, event.getImage());
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(v -> {
                DeepLinkRouter.route(getActivity(), event.getAction(), event.getUrl(), event.getTitle());
                MobclickAgent.onEvent(getActivity(), "banner_clikc");
            });
        }
    }

    /**
     * Hands the task rows to requestSuccess inherited from ListFragment; the headers are not
     * touched here.
     */
    private void showTaskList(TaskList list) {
        requestSuccess(list.getTasks());
    }

    /**
     * The reply is ignored once the fragment is detached, and a null account falls back to a
     * default bean so the three cards still render.
     */
    private void loadAccountInfo() {
        ServiceFactory.create2(AccountTaskApi.class)
            .getAccountInfo(MyApplication.getUserInfo().getUserId())
            .compose(RxTransformers.networkTransformer())
            .subscribe(bean -> {
                if (getActivity() != null) {
                    accountBean = bean.account;
                    showWalletTitles(accountBean != null? accountBean : new AccountInfoBean.AccountBean());
                }
            }, e -> onError(e));

    }

    /**
     * Puts the ad button into one of two states: with no views left it shows the done text with
     * the grey background and hides both spinner and arrow, otherwise it shows the get text with
     * the yellow background and the arrow.
     */
    private void loadAdFrequency() {
        ServiceFactory.create2(AdApi.class).getAdFrequency(MyApplication.getUserInfo().getUserId(), "1")
                .compose(RxTransformers.networkTransformer())
                .subscribe(frequency -> {
                    enableAdCount = frequency.getEnableAd();
                    if (enableAdCount <= 0) {
                        adButtonLayout.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_grad));
                        getText.setText(getString(R.string.done_award));
                        adProgressBar.setVisibility(View.GONE);
                        goImage.setVisibility(View.GONE);
                    } else {
                        adButtonLayout.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_yellow));
                        adProgressBar.setVisibility(View.GONE);
                        goImage.setVisibility(View.VISIBLE);
                        getText.setText(getString(R.string.get));
                    }
                }, this::onError);
    }

    /**
     * Inflates the bonus header and then the event header and adds them in that order, matching
     * headerViewsSize = 2 set in config; every view lookup below depends on these two views.
     */
    private void initHeaderViews() {
        // bonus header
        bonusHeader = LayoutInflater.from(getActivity()).inflate(R.layout.task_header_bonus2, null);
        swipeRecyclerView.addHeaderView(bonusHeader);
        activityImage = (ImageView) bonusHeader.findViewById(R.id.img_activity);
        titleRecycler = (RecyclerView) bonusHeader.findViewById(R.id.rcy_title);
        integralImage = (ImageView) bonusHeader.findViewById(R.id.img_integral);
        ccuToBtcEthText = (TextView) bonusHeader.findViewById(R.id.ccu_to_btc_eth);
        ViewGroup.LayoutParams actParams = activityImage.getLayoutParams();
        ViewGroup.LayoutParams intParams = integralImage.getLayoutParams();
        // Banner-style views get a height of (screen width minus 20dp) times 90/355, a 355:90
        // ratio across the padded width; with a 1080 px screen and 60 px for 20dp that is 1020 *
        // 90 / 355 = 258.59, truncated to 258.
        actParams.height = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(20f)) * 90f / 355);
        intParams.height = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(20f)) * 90f / 355);

        // The activity image and its caption appear only when the lottery switch equals "1".
        if(!"1".equals(MyApplication.getAppConfig().getLotterySwitch())) {
            activityImage.setVisibility(View.GONE);
            ccuToBtcEthText.setVisibility(View.GONE);
        } else {
            activityImage.setVisibility(View.VISIBLE);
            ccuToBtcEthText.setVisibility(View.VISIBLE);
        }

        final AppConfigMy appConfigMy = MyApplication.getAppConfig();
        // The whole bonus header is hidden only when a sign setting exists and sign display is not
        // "1"; without a sign setting it stays visible.
        if(appConfigMy != null && appConfigMy.getSignSetting() != null) {
            if(! "1".equals(appConfigMy.getSignShow())) {
                bonusHeader.setVisibility(View.GONE);
            }
        }

        bindIntegralClick();

        activityImage.setOnClickListener(v -> {
            if (!MyApplication.checkLogin()) {
                return;
            }
                MobclickAgent.onEvent(getActivity(), "turntable_click");
                startActivity(new Intent(getActivity(), TaskTurntableActivity.class));
        });

        // event header
        eventHeader = LayoutInflater.from(getActivity()).inflate(R.layout.task_header_event, null);
        swipeRecyclerView.addHeaderView(eventHeader);
        itemAwardLayout = (RelativeLayout) eventHeader.findViewById(R.id.rl_item_award);
        itemShowImage = (ImageView) eventHeader.findViewById(R.id.img_item_show);
        goImage = (ImageView) eventHeader.findViewById(R.id.img_go);
        adProgressBar = (ProgressBar) eventHeader.findViewById(R.id.progress_bar);
        getText = (TextView) eventHeader.findViewById(R.id.tv_get);
        adButtonLayout = (RelativeLayout) eventHeader.findViewById(R.id.rl_bg);
        // These two texts are looked up in the bonus header, not in the event header inflated just
        // above.
        ccuRewardsText = (TextView) bonusHeader.findViewById(R.id.ccu_rewards);
        activityText = (TextView) bonusHeader.findViewById(R.id.activity);
        itemShowImage.getLayoutParams().height = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(20f)) * 90f / 355);
        signImages.add((ImageView) eventHeader.findViewById(R.id.iv_1));
        signImages.add((ImageView) eventHeader.findViewById(R.id.iv_2));
        signImages.add((ImageView) eventHeader.findViewById(R.id.iv_3));
        signImages.add((ImageView) eventHeader.findViewById(R.id.iv_4));
        signImages.add((ImageView) eventHeader.findViewById(R.id.iv_5));
        signImages.add((ImageView) eventHeader.findViewById(R.id.iv_6));
        signImages.add((ImageView) eventHeader.findViewById(R.id.iv_7));

        signTexts.add((TextView) eventHeader.findViewById(R.id.tv_1));
        signTexts.add((TextView) eventHeader.findViewById(R.id.tv_2));
        signTexts.add((TextView) eventHeader.findViewById(R.id.tv_3));
        signTexts.add((TextView) eventHeader.findViewById(R.id.tv_4));
        signTexts.add((TextView) eventHeader.findViewById(R.id.tv_5));
        signTexts.add((TextView) eventHeader.findViewById(R.id.tv_6));
        signTexts.add((TextView) eventHeader.findViewById(R.id.tv_7));

        for (ImageView iv : signImages) {
            // Tapping a day icon only shows the task summary toast, and only for a logged-in user.
            iv.setOnClickListener(v -> {
                if (!MyApplication.checkLogin()) {
                    return;
                }
                ToastUtil.showToast(getString(R.string.task_summary));
            });
        }
        // The seventh label shows the seventh-day award and the first six show the everyday award,
        // both with trailing zeros trimmed and put into the same format string.
        if(appConfigMy != null && appConfigMy.getSignSetting() != null) {
            String ordinarySignForm = String.format(getString(R.string.awards_form), FormatUtils.trimZeros(appConfigMy.getSignSetting().getEverydaySignAward()));
            String specialSignForm = String.format(getString(R.string.awards_form), FormatUtils.trimZeros(appConfigMy.getSignSetting().getSeventhDaySignAward()));
            for (int i = 0; i < signTexts.size(); i++) {
                if(i == 6) {
                    signTexts.get(i).setText(specialSignForm);
                } else {
                    signTexts.get(i).setText(ordinarySignForm);
                }
            }
        }

        TextView tipsText = (TextView) eventHeader.findViewById(R.id.tips);
        // The tips text keeps its layout default unless both the article count and the total award
        // are non-empty.
        if(appConfigMy !=null && appConfigMy.getSignSetting() != null
            && !TextUtils.isEmpty(appConfigMy.getSignSetting().getArticleNum())
            && !TextUtils.isEmpty(appConfigMy.getSignSetting().getTotalSignAward())){
            String tips = String.format(getString(R.string.task_summary_form), appConfigMy.getSignSetting().getArticleNum(), appConfigMy.getSignSetting().getTotalSignAward());
            tipsText.setText(tips);
        }
        // The about link opens the wallet rule post, and only if config was available when the
        // header was built.
        eventHeader.findViewById(R.id.about).setOnClickListener(v -> {
            if (getActivity() != null && appConfigMy != null) {
                PostDetailActivity.startPostDetail(getActivity(), appConfigMy.getWalletRuleUrl());
            }
        });

        if (appConfigMy != null) {
            // The CCU rewards caption is hidden only when the point wall is off while ads are on;
            // the integral image below follows the point wall switch alone.
            if (!"1".equals(appConfigMy.getPointWallSwitch()) && "1".equals(appConfigMy.getAdShow())) {
                ccuRewardsText.setVisibility(View.GONE);
            } else {
                ccuRewardsText.setVisibility(View.VISIBLE);
            }

            if (!"1".equals(appConfigMy.getPointWallSwitch())) {
                integralImage.setVisibility(View.GONE);
            } else {
                integralImage.setVisibility(View.VISIBLE);
            }

            // The ad banner image is loaded in both branches; only the award layout's visibility
            // depends on the ad switch.
            if ("1".equals(appConfigMy.getAdShow())) {
                itemAwardLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundedAvatar(getActivity(), itemShowImage, appConfigMy.getAdBanner());
            } else {
                ImageLoader.loadRoundedAvatar(getActivity(), itemShowImage, appConfigMy.getAdBanner());
                itemAwardLayout.setVisibility(View.GONE);
            }
        }

        // Guards run in order: login, remaining quota, then a visible spinner, which doubles as
        // the "load in progress" flag so repeated taps do not start a second request. Passing them
        // shows the spinner and hides the arrow before asking for the ad; the ad listener hides
        // the spinner again when a load succeeds or fails.
        adButtonLayout.setOnClickListener(v -> {
            if (!MyApplication.checkLogin()) {
                return;
            }
            if (enableAdCount <= 0) {
                ToastUtil.showToast(getString(R.string.try_it_tomorrow));
                return;
            }
            if (adProgressBar.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getString(R.string.loading_wait));
                return;
            }
            MobclickAgent.onEvent(getActivity(),"ad_watch_video");
            adProgressBar.setVisibility(View.VISIBLE);
            goImage.setVisibility(View.GONE);
            showRewardedAd();
        });

        // invite get
        bannerImage = (ImageView) eventHeader.findViewById(R.id.banner);
        eventLayout = (ViewGroup) eventHeader.findViewById(R.id.eventLayout);
        inviteGetText = (TextView) eventHeader.findViewById(R.id.invite_get);
        bannerImage.getLayoutParams().height = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(20f)) * 90f / 355);
        eventLayout.getLayoutParams().height = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(20f)) * 90f / 355);
        // The invite text keeps its layout default unless the first-level reward is positive.
        if(appConfigMy != null && appConfigMy.getLevel1Reward() > 0) {
            inviteGetText.setText(String.format(getString(R.string.ccu_form_), FormatUtils.trimZeros(appConfigMy.getLevel1Reward())));
        }
        // Opens the invitation screen only for a logged-in user while the fragment is attached.
        eventLayout.setOnClickListener(v -> {
            if (!MyApplication.checkLogin()) {
                return;
            }
                if (getActivity() != null) {
                    InvitationActivity.start(getActivity());
                    MobclickAgent.onEvent(getActivity(),"invitation_bonuspage");
                }
        });
    }

    private void bindIntegralClick() {
        integralImage.setOnClickListener(v -> {
            if (!MyApplication.checkLogin()) {
                return;
            }
                MobclickAgent.onEvent(getActivity(), "integral_click");
                d.a(fyberCallback).a(getActivity());
        });

    }

    /**
     * Registers the listener on the rewarded video instance; initViews calls this before
     * loadRewardedAd so the first load's callbacks reach it.
     */
    private void initRewardedAd() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.info("onRewardedVideoAdLoaded");
                adLoadFailed = false;
                // The arrow returns only while quota remains, so a finished load does not undo the
                // done state set by loadAdFrequency.
                if (enableAdCount > 0) {
                    adProgressBar.setVisibility(View.GONE);
                    goImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                // Starts loading the next ad as soon as one opens, so a later tap can find one
                // ready.
                loadRewardedAd();
                Logger.info("onRewardedVideoAdOpened");
                MobclickAgent.onEvent(MyApplication.getAppContext(), "ad_load_success");
            }

            @Override
            public void onRewardedVideoStarted() {
                Logger.info("onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Logger.info("onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Logger.info("onRewardedVideoCompleted");
                // Reports the completed view to the server; an award dialog appears only when the
                // fragment is still attached, the reply's sequence is non-zero and its award is
                // positive. The subscription goes to addDisposable like the list requests in
                // requestForPage.
                Disposable disposable = ServiceFactory.create2(AdApi.class)
                        .recordAdAction(MyApplication.getUserInfo().getUserId(), 1)
                        .compose(RxTransformers.networkTransformer())
                        .subscribe(publish -> {
                            if (getActivity() != null && publish.getSequence() != 0 && publish.getAward() > 0) {
                                new AwardsDialog(getActivity(),
                                        getActivity().getString(R.string.task_watch_video),
                                        FormatUtils.trimZeros(publish.getAward())).showAwardsDialog();
                            }
                        }, throwable -> throwable.printStackTrace());
                addDisposable(disposable);
            }

            @Override
            public void onRewarded(RewardItem reward) {
                Logger.info("onRewarded");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Logger.info("onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Logger.info("onRewardedVideoAdFailedToLoad");
                MobclickAgent.onEvent(getActivity(),"ad_adview_error");
                // Restores the arrow under the same quota rule as a successful load, and records
                // the failure for the next showRewardedAd.
                if (enableAdCount > 0) {
                    adProgressBar.setVisibility(View.GONE);
                    goImage.setVisibility(View.VISIBLE);
                }
                adLoadFailed = true;
            }
        });
    }

    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID", adRequest);
    }

    private void showRewardedAd() {
        // After a failed load a fresh request is made and the user is asked to wait, instead of
        // checking isLoaded on the failed ad. In both waiting paths the spinner stays visible
        // until a load callback hides it.
        if (adLoadFailed) {
            loadRewardedAd();
            ToastUtil.showToast(getString(R.string.loading_wait));
            return;
        }
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        } else {
            loadRewardedAd();
            ToastUtil.showToast(getString(R.string.loading_wait));
        }
    }

    /**
     * Copies the nine config fields into the existing walletInfo object instead of replacing it,
     * so the instance handed to WalletActivity is always this field.
     */
    private void loadWalletConfig() {
        ServiceFactory.create2(WalletApi.class).getWalletConfig(MyApplication.getUserInfo().getUserId(), "1")
                .compose(RxTransformers.networkTransformer()).subscribe(bean -> {
                    walletInfo.currencyExchangeSwitch = bean.walletConfig.currencyExchangeSwitch;
                    walletInfo.minBTCWithdrawQuota = bean.walletConfig.minBTCWithdrawQuota;
                    walletInfo.minETHWithdrawQuota = bean.walletConfig.minETHWithdrawQuota;
                    walletInfo.minBTCWithdrawFee = bean.walletConfig.minBTCWithdrawFee;
                    walletInfo.minETHWithdrawFee = bean.walletConfig.minETHWithdrawFee;
                    walletInfo.btcExchangeRate = bean.walletConfig.btcExchangeRate;
                    walletInfo.ethExchangeRate = bean.walletConfig.ethExchangeRate;
                    walletInfo.exchangeDescriptionl = bean.walletConfig.exchangeDescription;
                    walletInfo.withdrawDescription = bean.walletConfig.withdrawDescription;
                }, this::onError);
    }

    private void setupWalletList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        titleRecycler.setLayoutManager(layoutManager);
        TaskSelectAdapter adapter = new TaskSelectAdapter(titleBeans);
        titleRecycler.setAdapter(adapter);
        // Position 0 is the CCU card and 1 or 2 the ETH or BTC card; only the analytics key
        // differs, and every card opens WalletActivity with its position and the shared
        // walletInfo.
        adapter.setOnItemClickListener((view, position) -> {
            if (!MyApplication.checkLogin()) {
                return;
            }
           if(position == 0) {
               MobclickAgent.onEvent(getActivity(), "ccu_wallet_clikc");
           } else {
               MobclickAgent.onEvent(getActivity(), "eth_or_btc_wallet_clikc");
           }
            Bundle bundle = new Bundle();
            bundle.putInt("task_position", position);
            bundle.putParcelable("wallet_info", walletInfo);
            startActivity(new Intent(getActivity(), WalletActivity.class).putExtras(bundle));
        });
    }

    @Override
    protected void config() {
        super.config();
        // The two header views added in initHeaderViews, with paging on scroll and automatic
        // refresh turned off and 0 given for the empty and error resources.
        headerViewsSize = 2;
        enableLoadMore = false;
        autoRefresh = false;
        emptyResId = 0;
        errorResId = 0;
    }

    @Override
    protected void requestForPage(int pageNum) {
        // Sign state and the event banner are fetched only for the first page, with failures sent
        // to onError; the task list is fetched on every call, always asks for page 1, and sends
        // its failures to onListError.
        if(pageNum == 1) {
            Disposable signDisposable = ServiceFactory.create2(UserApi.class).getSign(MyApplication.getUserInfo().getUserId())
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(this::showSignDays, this::onError);
            addDisposable(signDisposable);
            Disposable bannerDisposable = ServiceFactory.create2(SystemApi.class).getEventList(1)
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(this::showEventBanner, this::onError);
            addDisposable(bannerDisposable);
        }
        Disposable listDisposable = ServiceFactory.create2(AccountTaskApi.class).getTaskList(MyApplication.getUserInfo().getUserId(),1)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::showTaskList, this::onListError);
        addDisposable(listDisposable);
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotating);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // Headers must exist before refreshIfLoaded runs, since it returns early while bonusHeader
        // is null.
        initHeaderViews();

        refreshIfLoaded();

        // The listener is set before the first load so that load's success or failure updates the
        // ad button.
        initRewardedAd();
        loadRewardedAd();

        Fyber.a("YOUR_FYBER_APP_ID", getActivity())
                .a(MyApplication.getUserInfo().getUserId())
                .b("YOUR_FYBER_SECURITY_TOKEN")
                .b();
    }

    @Override
    protected BaseRecyclerAdapter<Task> bindAdapter() {
        return new TaskAdapter(getActivity(), this);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // Items from TaskAdapter are cast to Task, so an item of another type would throw
        // ClassCastException.
        onTaskClick(view, position, (Task) item);
    }

    /**
     * Type 2 and any unrecognised type switch MainActivity to tab 0, type 4 opens the publish
     * sheet, and type 1 requires login before opening TaskNewActivity; outside MainActivity the
     * tab cases do nothing.
     */
    public void onTaskClick(View view, int position, Task task) {
        switch (task.getType()) {
        case 2:
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectTabDelayed(0);
            }
            break;
        case 4:
            showPublishDialog();
            break;
        case 1:
            if (!MyApplication.checkLogin()) {
                return;
            }
            if (getActivity() != null) {
                TaskNewActivity.start(getActivity());
            }
            break;
        default:
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectTabDelayed(0);
            }
            break;
        }
    }

    /**
     * Only "ACTION_FINISH" is handled, routing by task type as onTaskClick does but also sending
     * an analytics event; any other action is ignored.
     */
    public void onItemAction(String action, View v, int position, Task task) {
        switch (action) {
        case "ACTION_FINISH":
            switch (task.getType()) {
            case 2:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTabDelayed(0);
                    MobclickAgent.onEvent(getActivity(), "bonuspage_dailytask");
                }
                break;
            case 4:
                showPublishDialog();
                MobclickAgent.onEvent(getActivity(), "bonuspage_dailytask");
                break;
            case 1:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                if (getActivity() != null) {
                    TaskNewActivity.start(getActivity());
                    MobclickAgent.onEvent(getActivity(), "bonuspage_newtask");
                }
                break;
            default:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTabDelayed(0);
                    MobclickAgent.onEvent(getActivity(), "bonuspage_dailytask");
                }
                break;
            }
            break;
        }
    }

    /**
     * Refreshes only once the headers exist and while the fragment is resumed; before
     * initHeaderViews it returns without doing anything.
     */
    public void refreshIfLoaded() {
        if (bonusHeader == null) {
            return; // may not be initialized yet
        }

        if (resumed) {
            onRefresh();
        }
    }

    /**
     * Blurs the host when it is a BlurringActivity and removes the blur when the sheet is
     * dismissed; all four sheet buttons report to this fragment's onClick.
     */
    public void showPublishDialog() {
        if (!MyApplication.checkLogin()) {
            return;
        }
        if (getActivity() instanceof BlurringActivity) {
            ((BlurringActivity) getActivity()).onBlurShown();
        }
        ThemedLayoutDialog dialog = DialogHelper.showBottomDialog(getActivity(), R.layout.dialog_publish);
        dialog.findViewById(R.id.publish_link).setOnClickListener(this);
        dialog.findViewById(R.id.publish_image).setOnClickListener(this);
        dialog.findViewById(R.id.publish_blog).setOnClickListener(this);
        dialog.findViewById(R.id.publish_close).setOnClickListener(this);
        dialog.setOnDismissListener(dialog1 -> {
            if (getActivity() instanceof BlurringActivity) {
                ((BlurringActivity) getActivity()).hideBlurring();
            }
        });
    }

    /**
     * Callback for the offer wall requests
     */
    e fyberCallback = new e() {
        @Override
        public void a(Intent offerIntent) {
            startActivity(offerIntent);
            Logger.info("Offers are available");
        }

        @Override
        public void a(RequestError requestError) {
            Logger.info("Something went wrong with the request: " + requestError.getDescription());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The link and image options close the sheet before launching their editor, and only while
        // the fragment is attached.
        switch (v.getId()) {
            case R.id.publish_link:
                DialogHelper.dismissDialog();
                if (getActivity() != null) {
                    PublishLinkActivity.launch(getActivity());
                }
                break;
            case R.id.publish_image:
                DialogHelper.dismissDialog();
                if (getActivity() != null) {
                    PublishImageActivity.launch(getActivity());
                }
                break;
            case R.id.publish_blog:
                // With no break, this case falls through into publish_close, so the sheet is also
                // dismissed after the post opens.
                if (getActivity() != null && MyApplication.getAppConfig() != null) {
                    PostDetailActivity.startPostDetail(getActivity(), MyApplication.getAppConfig().getBlogPostId());
                }
            case R.id.publish_close:
                DialogHelper.dismissDialog();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Each resume reloads ad quota, shows placeholder cards from a default bean at once, then
        // requests the real balances and wallet config, which replace the placeholders when they
        // arrive.
        super.onResume();
        loadAdFrequency();
        showWalletTitles(new AccountInfoBean.AccountBean());
        loadAccountInfo();
        loadWalletConfig();
    }

}
