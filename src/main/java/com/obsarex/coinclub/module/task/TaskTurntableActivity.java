/*
 * Runs a prize wheel screen: it loads the user's balances, spin count, ad state and prize list
 * from WalletApi, orders the prizes into wheel slots, and shows a scrolling list of recent
 * winners. A spin disables the go button, asks the server for the result, and rotates the wheel to
 * the slot whose prize type matches. onAnimationEnd then re-enables the button and shows a result
 * or play-again dialog whose buttons start another draw. drawTime, adDisabled, prizeList and
 * selectedPrize are shared by the network callbacks, the animation callback and the click
 * handlers. A rewarded video watched to the end asks the server for an extra draw and updates the
 * hint.
 */
package com.obsarex.coinclub.module.task;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.WalletApi;
import com.obsarex.coinclub.dialog.WalletRewardDialog;
import com.obsarex.coinclub.dialog.WalletRewardOkDialog;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.model.home.post.LotteryBean;
import com.obsarex.coinclub.model.home.post.WinBean;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.my.wallet.WalletActivity;
import com.obsarex.widget.LoadingDialogUtil;
import com.obsarex.widget.LooperTextView;
import com.obsarex.widget.LuckPanLayout;
import com.obsarex.widget.RotatePan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TaskTurntableActivity extends BaseActivity implements LuckPanLayout.OnAnimationEndListener{
    @BindView(R.id.looper_tv)
    LooperTextView looperTv;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bottom_line)
    View toolbarBottomLine;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ccu_count)
    TextView tvCcuCount;
    @BindView(R.id.tv_btc_count)
    TextView tvBtcCount;
    @BindView(R.id.tv_eth_count)
    TextView tvEthCount;
    @BindView(R.id.rotatePan)
    RotatePan rotatePan;
    @BindView(R.id.luckpan_layout)
    LuckPanLayout luckPanLayout;
    @BindView(R.id.go)
    ViewGroup goBtn;
    @BindView(R.id.ll_ccu)
    LinearLayout llCcu;
    @BindView(R.id.ll_btc)
    LinearLayout llBtc;
    @BindView(R.id.ll_eth)
    LinearLayout llEth;
    /**
     * Wheel slots in order, filled by loadAccountInfo; drawPrize maps a server prize type back to
     * an index in this list.
     */
    List<LotteryBean.ListBean> prizeList = new ArrayList<>();
    /**
     * Spins left; above zero the free label and the count hint show, otherwise the pay-per-spin
     * hint shows.
     */
    int drawTime = 0;
    @BindView(R.id.tv_free)
    TextView tv_free;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_turntable_text)
    TextView tv_turntable_text;
    /**
     * Set from the server's isEnableAd flag; when true, the ad button only shows a try-tomorrow
     * toast.
     */
    boolean adDisabled = false;
    boolean adRequested = false;
    /**
     * Created in initRewardedAd during onCreate; the watch-ad path dereferences it, so it must
     * exist before that button is tapped.
     */
    RewardedVideoAd rewardedVideoAd;
    @Override
    protected void config() {
        super.config();
        showRightIcon = true;
        rightIconResId = R.drawable.search;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.task_turntable_activity;
    }

    @Override
    protected void onCreate() {
        // initToolbar2 registers the animation listener before any spin can start, so
        // onAnimationEnd is always reached after a rotation.
        initToolbar2();
        loadWinners();
        loadAccountInfo();
        initRewardedAd();
    }
    private void loadAccountInfo(){
        ServiceFactory.create2(WalletApi.class).getLotteryItems(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(bean -> {
                    // Balances go through FormatUtils.toPlainString; drawPrize repeats these three
                    // lines with the account returned after a draw.
                    tvCcuCount.setText(FormatUtils.toPlainString(bean.getAccount().getBalance()));
                    tvBtcCount.setText(FormatUtils.toPlainString(bean.getAccount().getBtcQuota()));
                    tvEthCount.setText(FormatUtils.toPlainString(bean.getAccount().getEthQuota()));

                    drawTime = bean.getDrawTime();
                    // Only the exact string "1" enables the ad button; any other value, including
                    // null, disables it.
                    if("1".equals(bean.getIsEnableAd())){
                        tv_hint.setText(String.format(getString(R.string.buillish_error_text),""+drawTime));
                        adDisabled = false;
                        tv_turntable_text.setBackgroundResource(R.drawable.task_award_bg);
                    }else {
                        adDisabled = true;
                        tv_turntable_text.setBackgroundResource(R.drawable.common_update_bg_selector);
                    }
                    // This block runs after the ad branch and sets tv_hint again, so its text is
                    // the one that stays on screen.
                    if(drawTime > 0){
                        tv_free.setText(getString(R.string.Free));
                        tv_hint.setText(String.format(getString(R.string.buillish_error_text),""+drawTime));
                    }else {
                        tv_free.setText(getString(R.string.nb_CCU));
                        tv_hint.setText(getString(R.string.You_will_pay_each_time));
                    }
                    // order the prizes by wheel slot: each slot takes the first prize of its type
                    int coins=8;
                    // Slot i takes type i + 2 for slots 0 to 6, and slot 7 takes type 1. A type
                    // the server did not send leaves no entry, so later prizes move up a slot and
                    // the list can be shorter than eight; for example, with no type 4 prize, index
                    // 2 holds the type 5 prize.
                    for (int i=0;i<coins;i++){
                        int type=0;
                        switch (i){
                            case 0:
                                type = 2;
                                break;
                            case 1:
                                type = 3;
                                break;
                            case 2:
                                type = 4;
                                break;
                            case 3:
                                type = 5;
                                break;
                            case 4:
                                type = 6;
                                break;
                            case 5:
                                type = 7;
                                break;
                            case 6:
                                type = 8;
                                break;
                            case 7:
                                type = 1;
                                break;

                        }
                        // The break keeps only the first prize of each type, and each slot asks
                        // for a different type, so no type gets two entries.
                        for (LotteryBean.ListBean listBean:bean.getList()) {
                            if(listBean.getType() == type){
                                prizeList.add(listBean);
                                break;
                            }
                        }
                    }
                    // drawPrize passes prizeList indexes to rotateTo, so the wheel is given this
                    // same list in this same order.
                    luckPanLayout.setPrizes(prizeList);

                },this::onError);
    }

    private void initToolbar2() {
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbarTitle.setText(getString(R.string.WHEEL_OF_FORTUNE));
        toolbarTitle.setTextColor(0xFFFF6EED);
        toolbarBottomLine.setBackgroundColor(Color.TRANSPARENT);
        luckPanLayout.setAnimationEndListener(this);
    }
    private void loadWinners(){
        ServiceFactory.create2(WalletApi.class).getWinList(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(bean -> {
                    List<WinBean.ListBean> list = bean.getList();
                    List<String> tipList = new ArrayList<>();
                    for (WinBean.ListBean listBean : list) {
                        // Each tip is the winner's user name, a colon and a space, then the prize
                        // description.
                        tipList.add(listBean.getUserName() + ": " + listBean.getDescription());
                    }
                    looperTv.setTipList(tipList, Color.parseColor("#FFDEE3EB"));
                }, this::onError);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRightIconClick(View rightIcon) {
        AppConfigMy appConfig = MyApplication.getAppConfig();
        // Without a loaded app config, tapping the right icon does nothing.
        if (null != appConfig) {
            PostDetailActivity.startPostDetail(TaskTurntableActivity.this, appConfig.getLotteryRuleUrl());
        }
    }
    public void rotation(View view){
        MobclickAgent.onEvent(this, "turntable_start");
        // Disabling go before the request blocks a second draw until onAnimationEnd, the error
        // handler or the empty-prize path enables it again.
        goBtn.setEnabled(false);
        drawPrize();
    }
    private void drawPrize(){
        // The loading dialog is dismissed on every outcome below: after the match search, when
        // there are no prizes, and on error.
        LoadingDialogUtil.show(this, 1);
        ServiceFactory.create2(WalletApi.class).drawLottery(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(bean -> {
                    tvCcuCount.setText(FormatUtils.toPlainString(bean.getAccount().getBalance()));
                    tvBtcCount.setText(FormatUtils.toPlainString(bean.getAccount().getBtcQuota()));
                    tvEthCount.setText(FormatUtils.toPlainString(bean.getAccount().getEthQuota()));

                    drawTime = bean.getDrawTime();

                    if(drawTime > 0){
                        tv_free.setText(getString(R.string.Free));
                        tv_hint.setText(String.format(getString(R.string.buillish_error_text),""+drawTime));
                    }else {
                        tv_free.setText(getString(R.string.nb_CCU));
                        tv_hint.setText(getString(R.string.You_will_pay_each_time));
                    }
                    // With no prizes loaded there is nothing to spin to, so the button is released
                    // without animating.
                    if (prizeList != null && prizeList.size() > 0) {
                        int selectedPosition = 0;
                        selectedPrize = null;
                        // There is no break, so the last match wins. With no match,
                        // selectedPosition stays 0 and selectedPrize stays null, and
                        // onAnimationEnd then shows no dialog. For example, prizeType 5 gives
                        // index 3 when all eight types are present.
                        for (int j = 0; j < prizeList.size(); j++) {
                            if (prizeList.get(j).getType() == bean.getPrizeType()) {
                                selectedPrize = prizeList.get(j);
                                selectedPosition = j;
                            }
                        }
                        LoadingDialogUtil.dismiss();
                        luckPanLayout.rotateTo(selectedPosition, 200);
                    } else {
                        LoadingDialogUtil.dismiss();
                        goBtn.setEnabled(true);
                    }

                }, (e)-> {
                    onError(e);
                    LoadingDialogUtil.dismiss();
                    goBtn.setEnabled(true);
                });
    }
    /**
     * Set by drawPrize before the spin and read by onAnimationEnd; null means the drawn type had
     * no slot.
     */
    LotteryBean.ListBean selectedPrize;
    /**
     * Both dialogs are created once with the activity and reused for every result.
     */
    WalletRewardDialog resultDialog = new WalletRewardDialog(this);
    WalletRewardOkDialog playAgainDialog = new WalletRewardOkDialog(this);
    @Override
    public void onAnimationEnd(int result) {
        // Re-enabled first so the wheel can be spun again even when no dialog follows.
        goBtn.setEnabled(true);
        if(selectedPrize == null)return;

        if(isFinishing())return;
        // Result 6 shows only the play-again dialog, and 4 shows just the description. Other
        // results show the name, then a newline and the description when there is one; name "A"
        // with description "B" gives "A\nB", and an empty description gives "A". Results 0, 1 and
        // 2 pass 0 to setCancelVisibility, all others pass 1.
        if(result == 6){
            playAgainDialog.showWalletRewardOk();
        }else if(result == 4){
            resultDialog.showWalletReward(selectedPrize.getDescription());
        }else {
            resultDialog.showWalletReward((TextUtils.isEmpty(selectedPrize.getDescription())?selectedPrize.getName():selectedPrize.getName()+"\n")+selectedPrize.getDescription());
            if(result == 0 || result == 1 || result == 2) {
                resultDialog.setCancelVisibility(0);
            }else {
                resultDialog.setCancelVisibility(1);
            }
        }

        // These listeners are attached after the early returns, so they are set only once a prize
        // was resolved; each starts a fresh draw with the button disabled and closes its own
        // dialog.
        resultDialog.setCancelClickListener((v)->{
            MobclickAgent.onEvent(this, "turntable_play_again");
            goBtn.setEnabled(false);
            drawPrize();
            resultDialog.dismiss();
        });
        playAgainDialog.setPlayAgainClickListener((v)->{
            MobclickAgent.onEvent(this, "turntable_play_again");
            goBtn.setEnabled(false);
            drawPrize();
            playAgainDialog.dismiss();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not stay up after the activity is gone while a
        // draw is still in flight.
        LoadingDialogUtil.dismiss();
    }
    @OnClick({R.id.ll_ccu, R.id.ll_btc, R.id.ll_eth, R.id.tv_turntable_text})
    public void setClick(View v){
        Intent intent;
        // All three balance rows open WalletActivity with task_position 0.
        switch (v.getId()){
            case R.id.ll_ccu:
                intent = new Intent(this, WalletActivity.class);
                startActivity(intent.putExtra("task_position", 0));
                break;
            case R.id.ll_btc:
                intent = new Intent(this, WalletActivity.class);
                startActivity(intent.putExtra("task_position", 0));
                break;
            case R.id.ll_eth:
                intent = new Intent(this, WalletActivity.class);
                startActivity(intent.putExtra("task_position", 0));
                break;
            case R.id.tv_turntable_text:
                // When the server has disabled ads, the tap only shows a toast.
                if(adDisabled){
                    ToastUtil.showToast(getString(R.string.try_it_tomorrow));
                    return;
                }
                onWatchAdClick();
                break;
        }
    }
    public void onWatchAdClick(){
        if(adRequested){
            loadRewardedAd();
            ToastUtil.showToast(getString(R.string.loading_wait));
        }else {
            // An ad that is already loaded is shown; otherwise a load starts and the user is asked
            // to wait, so a later tap plays it once loading has finished.
            if(rewardedVideoAd.isLoaded()){
                rewardedVideoAd.show();
            }else {
                loadRewardedAd();
                ToastUtil.showToast(getString(R.string.loading_wait));
            }
        }

    }
    private void initRewardedAd() {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.info("onRewardedVideoAdLoaded");
            }
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Logger.info("onRewardedVideoAdFailedToLoad");
            }
            @Override
            public void onRewardedVideoAdOpened() {
                // Starts loading the next ad as soon as one opens, so a later watch-ad tap may
                // find one ready.
                loadRewardedAd();
                Logger.info("onRewardedVideoAdOpened");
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
            public void onRewarded(RewardItem rewardItem) {
                Logger.info("onRewarded");
            }
            @Override
            public void onRewardedVideoAdLeftApplication() {
                Logger.info("onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Logger.info("onRewardedVideoCompleted");
                // A completed video, not onRewarded, is what triggers the server call for the
                // extra draw.
                ServiceFactory.create2(WalletApi.class).getDrawReward(MyApplication.getUserInfo().getUserId())
                        .compose(RxTransformers.networkTransformer())
                        .subscribe(bean -> {
                            // If ads are still enabled, the local drawTime goes up by one instead
                            // of being reloaded, and the hint shows the new count; otherwise the
                            // ad button switches to the disabled background.
                            if("1".equals(bean.getIsEnableAd())){
                                drawTime++;
                                tv_hint.setText(String.format(getString(R.string.buillish_error_text),""+drawTime));
                                adDisabled = false;
                                tv_turntable_text.setBackgroundResource(R.drawable.task_award_bg);
                            }else {
                                adDisabled = true;
                                tv_turntable_text.setBackgroundResource(R.drawable.common_update_bg_selector);
                            }
                        },(e)-> {
                            // Errors are only printed, and no screen state changes.
                            handleError(e);
                        });
            }

            private void handleError(Throwable e){
                e.printStackTrace();
            }
        });
    }
    /**
     * Each call builds a default AdRequest and loads it into the shared rewardedVideoAd with a
     * fixed ad unit id; the listener set in initRewardedAd receives the outcome.
     */
    public void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", adRequest);
    }
}
