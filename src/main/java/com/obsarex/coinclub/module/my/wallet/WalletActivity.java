/*
 * Shows the user's wallet as a cover-flow pager of three balance cards, indexed 0 CCU, 1 ETH and 2
 * BTC, kept in step with a pager of three matching fragments. Each resume fetches the account,
 * rebuilds the card items through bindAccount, and then fetches the wallet config. The config
 * fills the shared walletInfo, recolours the exchange buttons and rebuilds the card adapter with a
 * dollar value. taskPosition is the shared selected index: it is read from the intent, updated by
 * page changes and clicks, and reapplied whenever an adapter is replaced. Click handlers check
 * items and walletInfo to choose between a tip dialog and the conversion or withdrawal screen.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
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
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.AccountTaskApi;
import com.obsarex.coinclub.api.WalletApi;
import com.obsarex.coinclub.dialog.DialogHelper;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.post.TaskSelectTitleBean;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.coinclub.model.task.AccountInfoBean;
import com.obsarex.coinclub.model.task.WalletInfo;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.recharge.RechargeActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class WalletActivity  extends BaseActivity {
    /**
     * Set in onCreate to the pager held by the PagerContainer; it shows the balance cards.
     */
    ViewPager coverPager;
    /**
     * The vp_fragment pager holding the three wallet fragments, kept on the same index as
     * coverPager.
     */
    ViewPager fragmentPager;
    /**
     * Account from the last successful load; it stays null if the server returned none.
     */
    AccountInfoBean.AccountBean account;
    /**
     * Reassigned on every card inflation, so it refers to the tv_dollar of the card inflated most
     * recently.
     */
    TextView dollarText;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.pager_container)
    PagerContainer pagerContainer;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar_bottom_line)
    View toolbarBottomLine;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.ll_ccu_btc)
    LinearLayout llCcuBtc;
    @BindView(R.id.ll_ccu_eth)
    LinearLayout llCcuEth;
    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;
    @BindView(R.id.rl_ranking)
    RelativeLayout rl_ranking;
    @BindView(R.id.ll_ranking)
    LinearLayout ll_ranking;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R.id.vv_line)
    View vv_line;
    @BindView(R.id.tv_ranking_text)
    TextView tv_ranking_text;

    /**
     * Created once in onCreate in the order CCU, ETH, BTC, matching the card indices.
     */
    List<Fragment> fragments;
    /**
     * Index of the selected card and fragment, reapplied after every adapter swap so the selection
     * survives reloads.
     */
    int taskPosition ;


    /**
     * One shared instance, filled field by field by loadWalletConfig and sent as the "wallet_info"
     * extra. Until the config arrives its fields keep their defaults.
     */
    WalletInfo walletInfo = new WalletInfo();
    /**
     * CCU balance string captured by bindAccount.
     */
    String money = "";

    /**
     * Card data at index 0 CCU, 1 ETH and 2 BTC. Each TaskPagerAdapter holds this same list, so
     * clearing it also empties the adapter that is currently attached.
     */
    List<TaskSelectTitleBean> items = new ArrayList<>();

    /**
     * Chains loadWalletConfig after binding on both success and error, so the config handler
     * always finds items filled before it reads items.get(0).
     */
    private void loadAccount(){
        ServiceFactory.create2(AccountTaskApi.class)
                .getAccountInfo(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(data -> {
                            Logger.info(" publish " + data.rankValue);
                            // Turns the rank fraction into a percentage: "0.5" becomes BigDecimal
                            // 0.5, then 50, then 5E+1 after stripTrailingZeros, and toPlainString
                            // prints "50".
                            String v = BigDecimal.valueOf(Double.valueOf(data.rankValue)).movePointRight(2).stripTrailingZeros().toPlainString();
                            tv_ranking_text.setText(String.format(getString(R.string.menbers), v + "%"));
                            account = data.account;
                            // Substitutes an empty bean for a null account so the three cards are
                            // still built.
                            bindAccount(account != null ? account : new AccountInfoBean.AccountBean());
                            loadWalletConfig();
                        },
                        error -> {
                            onError(error);
                            // On failure the cards are still built from an empty bean and the
                            // config is still requested.
                            bindAccount(new AccountInfoBean.AccountBean());
                            loadWalletConfig();  //请求兑换配置信息
                        });
    }

    /**
     * No "task_position" extra is added, so config() falls back to card 0.
     */
    public static void startWallet(Context context){
        Intent intent = new Intent(context,WalletActivity.class);
        context.startActivity(intent);
    }


    /**
     * Rebuilds all three cards from the account and attaches a fresh adapter. Any balance or quota
     * that is not above 0 is shown as "0".
     */
    private void bindAccount(AccountInfoBean.AccountBean account) {

        // Clearing first keeps repeated resumes from appending a second set of three cards.
        if( items.size() > 0){
            items.clear();
        }

        TaskSelectTitleBean item_ccu = new TaskSelectTitleBean();
        item_ccu.setBackgroundImg(R.drawable.blue_task_item);
        item_ccu.setIconImg(R.drawable.ccu_icon);
        // A zero or negative balance becomes "0", so the later Double.valueOf parses of getMoney
        // always get a number.
        item_ccu.setMoney(account.balance > 0 ? FormatUtils.toPlainString(account.balance) : String.valueOf(0));
        money = item_ccu.getMoney();
        item_ccu.setTitleName(getString(R.string.CCU));
        // Quotas are stored as strings and later parsed with Double.valueOf in loadWalletConfig
        // and in the click handlers, so the "0" fallback keeps them parseable.
        item_ccu.setQuote_btc(String.valueOf(account.btcQuota > 0 ? FormatUtils.toPlainString(account.btcQuota) : 0));
        item_ccu.setMin_ccu("1000.00");
        item_ccu.setQuote_eth(account.ethQuota > 0 ? String.valueOf(FormatUtils.toPlainString(account.ethQuota)) : 0 + "");
        items.add(item_ccu);


        // ETH and BTC cards carry no quotas; instantiateItem overwrites their tv_btc text and
        // hides tv_eth.
        TaskSelectTitleBean item_eth = new TaskSelectTitleBean();
        item_eth.setBackgroundImg(R.drawable.violet_task_item);
        item_eth.setIconImg(R.drawable.eth_icon);
        item_eth.setMoney(account.ethBalance > 0 ? FormatUtils.toPlainString(account.ethBalance) : "0");
        item_eth.setTitleName(getString(R.string.ETH));
        items.add(item_eth);

        TaskSelectTitleBean item_btc = new TaskSelectTitleBean();
        item_btc.setBackgroundImg(R.drawable.yellow_task_item);
        item_btc.setIconImg(R.drawable.btc_icon);
        item_btc.setMoney(account.btcBalance > 0 ? FormatUtils.toPlainString(account.btcBalance) : "0");
        item_btc.setTitleName(getString(R.string.BTC));
        items.add(item_btc);


        // Until the config arrives, the dollar line shows the CCU balance passed through
        // trimTrailingZeros, not a converted amount.
        TaskPagerAdapter mTaskPagerAdapter = new TaskPagerAdapter(items, FormatUtils.trimTrailingZeros(money));
        coverPager.setAdapter(mTaskPagerAdapter);


        // Runs after setAdapter so the new adapter opens on the previously selected card.
        coverPager.setCurrentItem(taskPosition);


    }



    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new WalletCCUFragment());
        fragments.add(new WalletETHFragment());
        fragments.add(new WalletBTCFragment());
    }

    /**
     * Requests the wallet config for the current user with a fixed "1" argument. It copies the
     * config into walletInfo, styles the two exchange buttons and swaps in a card adapter with the
     * converted dollar value. Failures go to onError and leave the cards from bindAccount in
     * place.
     */
    private void loadWalletConfig() {

        ServiceFactory.create2(WalletApi.class)
                .getWalletConfig(MyApplication.getUserInfo().getUserId(), "1")
                .compose(RxTransformers.networkTransformer())
                .subscribe(data -> {
                    // Fields are copied into the existing walletInfo instance. ccuExchangeRate is
                    // not stored and is used only for the dollar value below.
                    walletInfo.currencyExchangeSwitch = data.walletConfig.currencyExchangeSwitch;
                    walletInfo.minBTCWithdrawQuota = data.walletConfig.minBTCWithdrawQuota;
                    walletInfo.minETHWithdrawQuota = data.walletConfig.minETHWithdrawQuota;
                    walletInfo.minBTCWithdrawFee = data.walletConfig.minBTCWithdrawFee;
                    walletInfo.minETHWithdrawFee = data.walletConfig.minETHWithdrawFee;
                    walletInfo.btcExchangeRate = data.walletConfig.btcExchangeRate;
                    walletInfo.ethExchangeRate = data.walletConfig.ethExchangeRate;
                    walletInfo.exchangeDescriptionl = data.walletConfig.exchangeDescription;
                    walletInfo.withdrawDescription = data.walletConfig.withdrawDescription;

                    //兑换ccu配置
                    if (Double.valueOf(items.get(0).getQuote_btc()) > 0 && walletInfo.currencyExchangeSwitch.equals("1")) {
                        llCcuBtc.setBackgroundResource(R.drawable.bg_task_mention_btn);
                    } else {
                        llCcuBtc.setBackgroundResource(R.drawable.bg_exchange_btn);
                    }


                    if (Double.valueOf(items.get(0).getQuote_eth()) > 0 && walletInfo.currencyExchangeSwitch.equals("1")) {
                        llCcuEth.setBackgroundResource(R.drawable.bg_task_mention_btn);
                    } else {
                        llCcuEth.setBackgroundResource(R.drawable.bg_exchange_btn);
                    }


                    // Dollar value = CCU balance × ccuExchangeRate, formatted with toPlainString
                    // and given a " $" suffix. For example, a balance of "2000" at rate 0.01 gives
                    // 20.0. A balance shown as "0" always gives 0.
                    TaskPagerAdapter mTaskPagerAdapter = new TaskPagerAdapter(items, String.format("%s $", String.valueOf(FormatUtils.toPlainString(Double.valueOf(items.get(0).getMoney()) * Double.valueOf(data.walletConfig.ccuExchangeRate)))));
                    // Replacing the adapter re-inflates the cards, so the ETH and BTC
                    // minimum-withdraw hints now use the quotas just copied into walletInfo.
                    coverPager.setAdapter(mTaskPagerAdapter);
                    coverPager.setCurrentItem(taskPosition);





                },this::onError);
    }
    /**
     * Shows the message in the wallet dialog with empty second and third strings; the click
     * callback does nothing, so the dialog only informs.
     */
    public void showTip(String string) {
        DialogHelper mDialogHelper = new DialogHelper();
        mDialogHelper.showWalletDialog(this, string, "", "", v -> {

        });
    }




    /**
     * Reads the starting card from the "task_position" extra, defaulting to 0, and sets the title
     * and right-icon fields used by the base activity.
     */
    @Override
    protected void config() {
        super.config();
        taskPosition = getIntent().getIntExtra("task_position", 0);
        titleContent = getString(R.string.wallet);
        showRightIcon = true;
        rightIconResId = R.drawable.search;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.my_wallet_header;
    }

    /**
     * Links the two pagers so that selecting a page in either selects the same index in the other.
     * It also sets the bottom-bar visibility for the starting card and sizes the cover pager.
     */
    @Override
    protected void onCreate() {
        initFragments();

        coverPager = findViewById(R.id.viewpager);
        fragmentPager = this.findViewById(R.id.vp_fragment);
        PagerContainer container = this.findViewById(R.id.pager_container);
        // Replaces the earlier lookup with the pager the container owns; the settings and listener
        // below attach to that pager.
        coverPager = container.getViewPager();
        // A limit of 5 exceeds the three pages, so every card and fragment stays attached while
        // paging.
        coverPager.setOffscreenPageLimit(5);
        // Lets neighbouring cards draw outside the pager's bounds so they show at its edges.
        coverPager.setClipChildren(false);
        // ViewPager ignores setCurrentItem for the page it already shows, so these two
        // cross-listeners do not keep triggering each other.
        coverPager.setOnPageChangeListener(new FragmentSyncListener());

        fragmentPager.setOffscreenPageLimit(5);
        fragmentPager.setOnPageChangeListener(new BottomVisibilityListener());
        fragmentPager.setCurrentItem(taskPosition);

        // The bottom exchange bar and the ranking row belong to the CCU card only.
        if(taskPosition == 0){
            llBottom.setVisibility(View.VISIBLE);
            ll_ranking.setVisibility(View.VISIBLE);
        }else{
            llBottom.setVisibility(View.GONE);
            ll_ranking.setVisibility(View.GONE);
        }

        float min = 0;
        float max = 20;
        // Card width is the screen width minus 40 dp.
        viewpager.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth()-ScreenUtil.dpToPx(40));

        // Passes coverPager and the local min and max values to the coverflow library's builder
        // chain.
        new me.crosswall.lib.coverflow.a_2.a_3()
                .a(coverPager)
                .a(min)
                .b(max)
                .c(0)
                .a();
    }

    /**
     * Reloads on every resume so balances reflect any recharge, exchange or withdrawal done in the
     * screens this activity opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAccount();

        // A new adapter over the same fragment instances, then the stored index is restored.
        fragmentPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(),fragments));
        fragmentPager.setCurrentItem(taskPosition);

        // The constant is on the left, so a null switch value also hides the row.
        if(!"1".equals(MyApplication.getAppConfig().getBalanceRankSwitch())) {
            rl_ranking.setVisibility(View.GONE);
            vv_line.setVisibility(View.GONE);
        }

        // The ranking and recharge rows share one divider, vv_line, which is hidden if either row
        // is hidden.
        if(!"1".equals(MyApplication.getAppConfig().getRechargeSwitch())) {
            rl_recharge.setVisibility(View.GONE);
            vv_line.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the wallet rule page only when the app config has been loaded.
     */
    @Override
    protected void onRightIconClick(View view) {
        AppConfigMy appConfig = MyApplication.getAppConfig();
        if (appConfig != null) {
            PostDetailActivity.startPostDetail(this, appConfig.getWalletRuleUrl());
        }
    }

    /**
     * Handles the two exchange buttons and the ranking and recharge rows. Each tap is logged as an
     * analytics event.
     */
    @OnClick({R.id.ll_ccu_btc, R.id.ll_ccu_eth,R.id.rl_ranking,R.id.rl_recharge})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ranking:
                startActivity(new Intent(this,RankingActivity.class));
                MobclickAgent.onEvent(this, "wallet_Ranking_click");
                break;
            case R.id.rl_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                MobclickAgent.onEvent(this, "wallet_Recharge_click");
                break;
            case R.id.ll_ccu_btc:
                // Reset to the CCU card so that card is selected again on return from the exchange
                // screen.
                taskPosition = 0;
                // items is empty until the first bindAccount runs, so taps before then do nothing.
                if(items.size() <= 0){
                    return;
                }
                MobclickAgent.onEvent(this, "wallet_exchange_click");
                // The quota check runs first, so a zero quota shows the no-quota tip even if
                // exchange is also switched off.
                if (Double.valueOf(items.get(0).getQuote_btc())  <= 0) {
                    showTip(String.format(getString(R.string.No_exchange_quota), getString(R.string.BTC)));
                    return;
                } else if (!walletInfo.currencyExchangeSwitch.equals("1")) { //没开通兑换功能
                    showTip(getString(R.string.be_available));
                    return;
                }
                // BTYPE 1 selects BTC; the quotas and the CCU balance travel as the card's
                // strings.
                startActivity(new Intent(this, WalletConversionActivity.class)
                        .putExtra("BTYPE", 1)  //type==1 btc
                        .putExtra("max_btc",  items.get(0).getQuote_btc())
                        .putExtra("max_eth",  items.get(0).getQuote_eth())
                        .putExtra("count_ccu", items.get(0).getMoney())
                        .putExtra("wallet_info", walletInfo));
                break;

            case R.id.ll_ccu_eth:
                taskPosition = 0;

                if(items.size() <= 0){
                    return;
                }
                MobclickAgent.onEvent(this, "wallet_exchange_click");
                if (Double.valueOf(items.get(0).getQuote_eth()) <= 0) {
                    showTip(String.format(getString(R.string.No_exchange_quota), getString(R.string.ETH)));
                    return;
                } else if (!walletInfo.currencyExchangeSwitch.equals("1")) { //没开通兑换功能
                    showTip(getString(R.string.be_available));
                    return;
                }
                // Same extras as the BTC branch, with BTYPE 2 for ETH.
                startActivity(new Intent(this, WalletConversionActivity.class)
                        .putExtra("BTYPE", 2)
                        .putExtra("max_btc",  items.get(0).getQuote_btc())
                        .putExtra("max_eth",  items.get(0).getQuote_eth())
                        .putExtra("count_ccu", items.get(0).getMoney())
                        .putExtra("wallet_info", walletInfo));
                break;
        }
    }

    /**
     * Serves the fragment list passed in; the field's initial empty list is replaced in the
     * constructor.
     */
    private class FragmentsAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        public FragmentsAdapter(@NonNull FragmentManager fm,List<Fragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    /**
     * Inflates one card per item. dollarRate appears only on card 0, and the withdraw button
     * appears only on cards 1 and 2.
     */
    private class TaskPagerAdapter extends PagerAdapter {
        private List<TaskSelectTitleBean> items = new ArrayList<>();
        private String dollarRate;
        public TaskPagerAdapter(List<TaskSelectTitleBean> items, String dollarRate) {
            this.items = items;
            this.dollarRate = dollarRate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem returned, matching the identity test in
            // isViewFromObject.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Inflated without a parent and added to the container manually at the end of the
            // method.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.task_fragment_item, null);


            LinearLayout ll_banner_title = view.findViewById(R.id.ll_banner_title);
            ImageView img_icon = view.findViewById(R.id.img_icon);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_money = view.findViewById(R.id.tv_money);
            TextView tv_btc = view.findViewById(R.id.tv_btc);
            TextView tv_eth = view.findViewById(R.id.tv_eth);
            TextView tv_withdrew = view.findViewById(R.id.tv_withdrew);

            LinearLayout ll_dollar = view.findViewById(R.id.ll_dollar);
            dollarText = view.findViewById(R.id.tv_dollar);

            img_icon.setImageResource(items.get(position).getIconImg());
            tv_name.setText(items.get(position).getTitleName());
            tv_money.setText(items.get(position).getMoney());
            // Cards 1 and 2 later overwrite this line with the minimum-withdraw hint.
            tv_btc.setText(String.format("%s%s %s", getString(R.string.Available), items.get(position).getQuote_btc(), getString(R.string.BTC)));
            tv_eth.setText(String.format("%s%s %s", getString(R.string.Available), items.get(position).getQuote_eth(), getString(R.string.ETH)));

            // The withdraw tap records the card, then opens MentionMoneyActivity only when the
            // balance reaches the configured minimum. For example, an ETH balance of "0.05"
            // against a 0.1 minimum shows the tip instead.
            tv_withdrew.setOnClickListener(view1 -> {
                taskPosition = position;
                MobclickAgent.onEvent(WalletActivity.this, "wallet_Withdraw_click");
                String tip = "";
                if (position == 1) {
                    tip = getString(R.string.minimum_wallet) + " " + FormatUtils.toPlainString(walletInfo.minETHWithdrawQuota) + getString(R.string.ETH);
                } else if (position == 2) {
                    tip = getString(R.string.minimum_wallet) + " " + FormatUtils.toPlainString(walletInfo.minBTCWithdrawQuota) + getString(R.string.BTC);
                }

                if (position == 1) {
                    Logger.info("tv_withdrew :" + walletInfo.minETHWithdrawQuota+" -- money--- " + items.get(position).getMoney() );
                    // Stored on the shared walletInfo before the check, so the amount travels
                    // inside the "wallet_info" extra.
                    walletInfo.btcOrEthAmount = items.get(position).getMoney();
                    Logger.info("click btcOrEthAmount :" + walletInfo.btcOrEthAmount);
                    if (Double.valueOf(items.get(position).getMoney()) >= walletInfo.minETHWithdrawQuota) {
                        startActivity(new Intent(WalletActivity.this, MentionMoneyActivity.class)
                                .putExtra("b_type", position )
                                .putExtra("wallet_info", walletInfo));
                    } else {
                        showTip(tip);
                    }
                } else if (position == 2) {
                    Logger.info("tv_withdrew :" + walletInfo.minBTCWithdrawQuota+" -- money--- " + items.get(position).getMoney() );
                    walletInfo.btcOrEthAmount = items.get(position).getMoney();
                    if (Double.valueOf(items.get(position).getMoney()) >= walletInfo.minBTCWithdrawQuota) {
                        startActivity(new Intent(WalletActivity.this, MentionMoneyActivity.class)
                                .putExtra("b_type", position)
                                .putExtra("wallet_info", walletInfo));
                    } else {
                        showTip(tip);
                    }
                }




            });

            // Per-card styling. INVISIBLE on cards 1 and 2 keeps the hidden views' space, so all
            // cards keep the same layout height.
            if (position == 0) {
                ll_banner_title.setBackgroundResource(R.drawable.bg_wallt_blue);
                tv_withdrew.setVisibility(View.GONE);
                ll_dollar.setVisibility(View.VISIBLE);
                dollarText.setText("≈ "+dollarRate);
            } else if (position == 1) {
                ll_banner_title.setBackgroundResource(R.drawable.bg_wallt_violet);
                String tip = String.format("%s%s %s", getString(R.string.minimum_wallet), FormatUtils.toPlainString(walletInfo.minETHWithdrawQuota), getString(R.string.ETH));
                tv_btc.setText(tip);
                tv_eth.setVisibility(View.INVISIBLE);
                ll_dollar.setVisibility(View.INVISIBLE);
            } else if (position == 2) {
                ll_banner_title.setBackgroundResource(R.drawable.bg_wallt_yellow);
                String tip = String.format("%s%s %s", getString(R.string.minimum_wallet), FormatUtils.toPlainString(walletInfo.minBTCWithdrawQuota), getString(R.string.BTC));
                tv_btc.setText(tip);
                tv_eth.setVisibility(View.INVISIBLE);
                ll_dollar.setVisibility(View.INVISIBLE);
            }

            // The view is both added to the container and returned as the page key.
            container.addView(view);
            return view;
        }


    }


    /**
     * Attached to fragmentPager. It stores the new index, shows the bottom bar and ranking row
     * only on page 0, and moves the cover pager to match.
     */
    private class BottomVisibilityListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            taskPosition = position;
            if (position == 0) {
                llBottom.setVisibility(View.VISIBLE);
                ll_ranking.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
                ll_ranking.setVisibility(View.GONE);
            }
            coverPager.setCurrentItem(position);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Attached to coverPager; it moves the fragment pager to the selected card.
     */
    private class FragmentSyncListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            Logger.info("MyTaskPagerChangeListener onPageSelected : " + position);
            fragmentPager.setCurrentItem(position);
        }

        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }
    }
}
