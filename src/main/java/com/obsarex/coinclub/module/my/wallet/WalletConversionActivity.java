/*
 * Works out the CCU needed to exchange a typed BTC or ETH amount and sends the exchange request.
 * `config()` reads the coin type, both quotas, the CCU balance and the wallet info from the
 * launching intent, and `refreshExchangeInfo` needs those fields set before it runs. On each edit,
 * the watcher parses the amount and checks it against the chosen coin's quota. It then has
 * `calculateConversion` multiply the amount by that coin's rate and compare the product with the
 * CCU balance. The button is enabled only while both error labels are hidden and the field is not
 * empty; tapping it posts the totals and closes the screen on success.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.annotation.SuppressLint;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.WalletApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.task.WalletInfo;
import com.umeng.analytics.MobclickAgent;

public class WalletConversionActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bottom_line)
    View toolbarBottomLine;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sm)
    TextView tvSm;
    @BindView(R.id.tv_Amount)
    TextView tvAmount;
    @BindView(R.id.edt_amount)
    EditText edtAmount;
    @BindView(R.id.tv_btc_and_eht)
    TextView tvBtcAndEht;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.tv_btc_or_eth)
    TextView tvBtcOrEth;
    @BindView(R.id.tv_conversion_money)
    TextView tvConversionMoney;
    @BindView(R.id.tv_conversion_type)
    TextView tvConversionType;
    @BindView(R.id.ll_cost)
    LinearLayout llCost;
    @BindView(R.id.rl_cost)
    RelativeLayout rlCost;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.tv_account_amount)
    TextView tvAccountAmount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_btn_exchange)
    Button tvBtnExchange;
    @BindView(R.id.tv_show_max)
    TextView tvShowMax;
    @BindView(R.id.tv_show_error)
    TextView tvShowError;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_show_error_ccu)
    TextView tvShowErrorCcu;
    @BindView(R.id.tv_show_max_ccu)
    TextView tvShowMaxCcu;

    /**
     * Read from the BTYPE extra and 0 when that extra is absent; a value other than 1 or 2 matches
     * no branch in `refreshExchangeInfo`, `calculateConversion` or the watcher, so no coin labels,
     * totals or errors are set.
     */
    int exchangeType;//1 BTC, 2 ETH
    /**
     * Quota strings from the intent, parsed with `Double.valueOf`; the watcher treats an empty one
     * as a quota of 0, so any positive amount then shows the quota error.
     */
    String maxBtc = "", maxEth = "";
    /**
     * CCU balance as text, shown in the available-amount label and parsed by `calculateConversion`
     * only when the typed amount is not empty.
     */
    String countCcu = "";
    /**
     * Holds the last value typed. Clearing the field resets it to 0, so the quota check never
     * compares a previous value.
     */
    Double inputAmount = 0.00;
    /**
     * Source of both exchange rates and the exchange description; dereferenced without a check in
     * every method that reads a rate.
     */
    WalletInfo walletInfo;

    /**
     * Fills the labels that do not change while typing: the CCU balance, the description, and for
     * the chosen coin its quota and rate. When the description is empty, `tvNotify` keeps whatever
     * text the layout gave it.
     */
    private void refreshExchangeInfo() {

        // Only the watcher enables the button again, so it stays disabled until a valid amount has
        // been typed.
        tvBtnExchange.setEnabled(false);
        tvShowMaxCcu.setText(String.format("%s %s %s", getString(R.string.Available_amount), countCcu,
                getString(R.string.CCU)));

        if (!TextUtils.isEmpty(walletInfo.exchangeDescriptionl)) {
            tvNotify.setText(walletInfo.exchangeDescriptionl);
        }

        if (exchangeType == 1) {
            tvBtcAndEht.setText(getString(R.string.BTC));
            tvAccount.setText(getString(R.string.BTC));
            tvShowMax.setText(String.format("%s %s %s", getString(R.string.exchange_quota),
                    FormatUtils.formatUpToFiveDecimals(Double.valueOf(maxBtc)),
                    getString(R.string.BTC)));

            tvSm.setText(String.format("%s %s%s", getString(R.string.exchange_ratio_BTC),
                    FormatUtils.toPlainString(walletInfo.btcExchangeRate),
                    getString(R.string.CCU1BTC)));
            Logger.info("btcExchangeRate : " + FormatUtils.toPlainString(walletInfo.btcExchangeRate));
        } else if (exchangeType == 2) {
            tvBtcAndEht.setText(getString(R.string.ETH));
            tvAccount.setText(getString(R.string.ETH));
            tvShowMax.setText(String.format("%s %s %s", getString(R.string.exchange_quota),
                    FormatUtils.formatUpToFiveDecimals(Double.valueOf(maxEth)),
                    getString(R.string.ETH)));
            tvSm.setText(String.format("%s %s%s", getString(R.string.exchange_ratio_ETH),
                    FormatUtils.toPlainString(walletInfo.ethExchangeRate),
                    getString(R.string.CCU1ETH)));
            Logger.info("ethExchangeRate : " + FormatUtils.toPlainString(walletInfo.ethExchangeRate));
        }

    }

    /**
     * Multiplies the typed coin amount by the coin's rate, shows the product as the conversion
     * total, and shows the CCU error when the balance is below it. For example, 0.5 at a rate of
     * 20000 gives 10000: a balance of 8000 shows the error, while 10000 hides it.
     */
    private void calculateConversion(String amount) {

        // Both stay 0 for an empty amount, so the total is 0 and `0 < 0` is false, which hides the
        // CCU error; the local `edtAmount` shadows the `EditText` field of the same name.
        Double ccu = 0.00;
        Double edtAmount = 0.00;
        if (!TextUtils.isEmpty(amount)) {
            edtAmount = Double.valueOf(amount);
            ccu = Double.valueOf(countCcu);
        }

        if (exchangeType == 1) {
            double btcMoney = edtAmount * walletInfo.btcExchangeRate;
            tvConversionMoney.setText(String.format("%s", FormatUtils.toPlainString(btcMoney)));
            if (ccu < btcMoney) {
                tvShowErrorCcu.setVisibility(View.VISIBLE);
            } else {
                tvShowErrorCcu.setVisibility(View.GONE);
            }
        }
        if (exchangeType == 2) {
            double ethMoney = edtAmount * walletInfo.ethExchangeRate;
            tvConversionMoney.setText(String.format("%s", FormatUtils.toPlainString(ethMoney)));
            if (ccu < ethMoney) {
                tvShowErrorCcu.setVisibility(View.VISIBLE);
            } else {
                tvShowErrorCcu.setVisibility(View.GONE);
            }
        }

    }

    /**
     * On every edit this re-checks the quota and the CCU balance, then sets the button from the
     * two error labels and whether the amount is empty.
     */
    private void addAmountWatcher() {
        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Text starting with a dot, such as ".5", is replaced by "0." with the caret after
                // it; that `setText` runs this callback again with "0.", which passes this test
                // and is checked normally.
                if (s.toString().trim().startsWith(".")) {
                    edtAmount.setText("0.");
                    edtAmount.setSelection(2);
                    return;
                }
                Logger.info("onTextChanged CharSequence : " + s + " start :"
                        + start + " count " + count);
                if (!TextUtils.isEmpty(s)) {
                    // "0." and "5." are accepted by `Double.valueOf`, so a decimal still being
                    // typed counts as its whole part until more digits arrive.
                    inputAmount = Double.valueOf(s.toString());
                    Logger.info("EDT:" + inputAmount);
                } else {
                    inputAmount = 0.00;
                }

                // The quotas are re-parsed on every edit rather than cached, and an empty quota
                // string leaves its value at 0.
                Double valueBtc = 0.00;
                Double valueEth = 0.00;
                if (!TextUtils.isEmpty(maxBtc)) {
                    valueBtc = Double.valueOf(maxBtc);
                }

                if (!TextUtils.isEmpty(maxEth)) {
                    valueEth = Double.valueOf(maxEth);
                }

                // The test is strictly greater, so an amount equal to the quota, e.g. 0.5 against
                // 0.5, hides the error.
                if (exchangeType == 1) {
                    if (inputAmount > valueBtc) {
                        tvShowError.setVisibility(View.VISIBLE);
                    } else {
                        tvShowError.setVisibility(View.GONE);
                    }
                }

                if (exchangeType == 2) {
                    if (inputAmount > valueEth) {
                        tvShowError.setVisibility(View.VISIBLE);
                    } else {
                        tvShowError.setVisibility(View.GONE);
                    }
                }

                // Runs after the quota check so both error labels are current before the button
                // state is decided below.
                calculateConversion(s.toString());
                // `exchange()` validates and sends this echoed text, not the `EditText` contents.
                tvAccountAmount.setText(s.toString());

                if (tvShowError.getVisibility() == View.VISIBLE
                        || tvShowErrorCcu.getVisibility() == View.VISIBLE
                        || TextUtils.isEmpty(s)) {
                    tvBtnExchange.setEnabled(false);
                    tvBtnExchange.setBackgroundResource(R.drawable.bg_exchange_btn);
                } else {
                    tvBtnExchange.setEnabled(true);
                    tvBtnExchange.setBackgroundResource(R.drawable.bg_task_mention_btn);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                Logger.info("Editable : " + s);
                // This runs after `onTextChanged`; if it edits `s`, the change passes through
                // `onTextChanged` again and all checks are redone.
                FormatUtils.limitDecimalInput(s, edtAmount);
            }
        });
    }

    @Override
    protected void config() {
        super.config();
        // Missing string extras come back null, which `TextUtils.isEmpty` treats as empty in the
        // watcher.
        exchangeType = getIntent().getIntExtra("BTYPE", 0);
        maxBtc = getIntent().getStringExtra("max_btc");
        maxEth = getIntent().getStringExtra("max_eth");
        countCcu = getIntent().getStringExtra("count_ccu");
        walletInfo = getIntent().getParcelableExtra("wallet_info");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.wallet_conversion_activity;
    }

    @Override
    protected void onCreate() {
        rightIcon.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.exchange));
        // Runs before the watcher is attached, so the button starts disabled and no edit has yet
        // been checked.
        refreshExchangeInfo();
        addAmountWatcher();
    }

    @Override
    protected void onBackClick(View v) {
        super.onBackClick(v);
        finish();
    }

    /**
     * Shared by the exchange button and the "all" text. Filling the field from "all" goes through
     * the watcher, so the quota and CCU checks and the button state follow the new value.
     */
    @OnClick({R.id.tv_btn_exchange, R.id.tv_all})
    public void exchange(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_exchange:

                // An empty amount, or one at or below zero, is stopped here.
                if (TextUtils.isEmpty(tvAccountAmount.getText().toString())
                        || Double.valueOf(tvAccountAmount.getText().toString()) <= 0) {
                    ToastUtil.showToast(getString(R.string.exchange_quantity));
                    return;
                }

                // Sends the user id, the shown CCU total, the chosen coin's rate as plain text,
                // the type code and the typed amount. Success shows a toast and closes the screen;
                // failures go to `onError`.
                ServiceFactory.create(WalletApi.class)
                        .exchangeWallet(MyApplication.getUserInfo().getUserId(),
                                tvConversionMoney.getText().toString(),
                                FormatUtils.toPlainString(exchangeType == 2 ? walletInfo.ethExchangeRate : walletInfo.btcExchangeRate),
                                exchangeType + "",//1BTC,2ETH
                                tvAccountAmount.getText().toString())
                        .compose(RxTransformers.networkTransformer())
                        .subscribe(s -> {
                            ToastUtil.showToast(getString(R.string.Exchange_success));
                            finish();
                        }, this::onError);
                // Logged as soon as the request is sent, before any result arrives.
                MobclickAgent.onEvent(this, "conversion_exchange_click");
                break;
            case R.id.tv_all:

                if (exchangeType == 1) {
                    // The quota passes the quota check because that check is strictly greater, but
                    // the CCU check still applies to it.
                    edtAmount.setText(FormatUtils.formatUpToFiveDecimals(Double.valueOf(maxBtc)));
                } else {
                    edtAmount.setText(FormatUtils.formatUpToFiveDecimals(Double.valueOf(maxEth)));
                }
                break;
        }
    }

}
