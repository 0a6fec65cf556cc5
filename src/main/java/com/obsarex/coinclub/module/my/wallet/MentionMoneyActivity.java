/*
 * Lets the user withdraw ETH or BTC from a wallet. The currency code and a WalletInfo come in
 * through the starting intent. refreshWithdrawInfo fills the labels, hint and fee for that
 * currency, and bindListeners recomputes the net amount and its validity on every edit of the
 * amount field. The withdraw button starts disabled, and only updateMinimumAmountError turns it
 * on, once the typed amount is at or above the currency minimum and no more than the available
 * balance. Pressing it checks the net amount and the address, asks for confirmation in a dialog,
 * then submitWithdraw posts the request and closes the screen after the success dialog.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.obsarex.coinclub.dialog.DialogHelper;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.task.WalletInfo;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

public class MentionMoneyActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_btc_or_eth)
    TextView tvBtcOrEth;
    @BindView(R.id.edt_input_addre)
    EditText edtInputAddre;
    @BindView(R.id.tv_minimum)
    TextView tvMinimum;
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
    @BindView(R.id.tv_mention)
    TextView tvMention;
    @BindView(R.id.tv_minimum_amount_error)
    TextView tvMinimumAmountError;
    @BindView(R.id.tv_money_fee)
    TextView tvMoneyFee;
    @BindView(R.id.tv_select_btc_eht)
    TextView tvSelectBtcEht;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_btc)
    TextView tvBtc;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_withdrew_click)
    Button tvWithdrewClick;
    /**
     * Currency code from the "b_type" extra: 1 selects the ETH fields of walletInfo and 2 the BTC
     * ones. Any other value, including 0 when the extra is absent, leaves the labels, fee and
     * button state untouched.
     */
    int withdrawType;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bottom_line)
    View toolbarBottomLine;
    /**
     * Balance, minimums, fees and description for both currencies, read by nearly every step, so
     * the starting intent must carry it.
     */
    WalletInfo walletInfo;
    /**
     * Held in a field so the confirm listener can dismiss its own dialog. It is assigned before
     * any click on the dialog can run.
     */
    ThemedLayoutDialog confirmDialog;

    /**
     * Shared handler for the fill-all link and the withdraw button, wired by the view binding.
     */
    @OnClick({R.id.tv_all, R.id.tv_withdrew_click})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Fill-all puts the whole balance into the amount field. That runs the amount
                // watcher, which updates the net amount and the button state.
                edtAmount.setText(walletInfo.btcOrEthAmount);
                break;

            case R.id.tv_withdrew_click:
                // tvBtc holds the typed amount minus the fee, so an amount the fee fully eats is
                // refused here with the zero-balance toast.
                if (Double.valueOf(tvBtc.getText().toString()) > 0) {
                    if (!TextUtils.isEmpty(edtInputAddre.getText().toString())) {
                        MobclickAgent.onEvent(this, " mention_Withdraw_click");
                        // The dialog shows the net amount with the currency sign, and the address.
                        // Only its confirm action submits the request, then closes the dialog.
                        confirmDialog = new DialogHelper().showWithdrawDialog(
                                this,
                                tvBtc.getText().toString() + " " + tv_sign.getText().toString(),
                                edtInputAddre.getText().toString(),
                                getString(R.string.ok),
                                getString(R.string.withdrew),
                                getString(R.string.To),
                                v -> {
                                    submitWithdraw();
                                    confirmDialog.dismiss();
                                }
                        );

                    } else {
                        ToastUtil.showToast(getString(R.string.address_empty));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.Account_zero));
                }
                break;
        }
    }


    @Override
    protected void config() {
        super.config();
        // The extras read here feed onCreate and every handler, so walletInfo must be present or
        // later field reads fail.
        withdrawType = getIntent().getIntExtra("b_type", 0);
        walletInfo = getIntent().getParcelableExtra("wallet_info");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.mention_money_activity;
    }

    /**
     * Finishes after the base handling, so the back icon closes this screen.
     */
    @Override
    protected void onBackClick(View v) {
        super.onBackClick(v);
        finish();
    }

    @Override
    protected void onCreate() {
        // Stays disabled until an amount passes both the minimum and the balance checks.
        tvWithdrewClick.setEnabled(false);
        rightIcon.setVisibility(View.GONE);
        toolbarTitle.setText("Withdraw");
        // Must run before bindListeners, which parses the fee that this call writes into
        // tvMoneyFee.
        refreshWithdrawInfo();
        bindListeners();
    }

    /**
     * 提交提现
     */
    private void submitWithdraw() {
        String type;
        Object[] args;
        // The server code is the reverse of the screen code, per the parameter comment below:
        // screen type 1 (ETH) is sent as "2", and every other type is sent as "1" (BTC).
        if (withdrawType == 1) {
            type = "2";
            args = new Object[]{FormatUtils.toPlainString(walletInfo.minETHWithdrawFee)};
        } else {
            type = "1";
            args = new Object[]{FormatUtils.toPlainString(walletInfo.minBTCWithdrawFee)};
        }
        // The fee sent is the currency's minimum withdraw fee, written as a plain decimal string.
        String tx = String.format("%s", args);
        Logger.info("edtInputAddre" + edtInputAddre.getText().toString());
        // Sends both the gross amount typed by the user and the net amount after the fee. The
        // response body is ignored, and a failure goes to the base activity's onError.
        ServiceFactory.create2(WalletApi.class)
                .withdrawWallet(MyApplication.getUserInfo().getUserId(),//用户唯一标识
                        edtInputAddre.getText().toString(),// 提币地址
                        tx,//交易费用
                        type,//交易币种类型（1:比特币；2:以太币；）
                        edtAmount.getText().toString(),//金额字段
                        tvBtc.getText().toString()//数量字段
                )
                .compose(RxTransformers.networkTransformer())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // On success, a one-button dialog reports the result, and its button
                        // closes this screen.
                        new DialogHelper().showWalletErrorDialog(
                                MentionMoneyActivity.this,
                                getString(R.string.dialog_text),
                                "",
                                getString(R.string.ok),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }
                        );
                    }
                }, this::onError);
    }

    /**
     * 根据输入更新最低提现金额提示
     */
    private void updateMinimumAmountError(String colour) {
        // The parameter is the raw amount text. An empty field or an empty balance counts as 0, so
        // clearing the amount fails any minimum above 0 and disables the button.
        Double btcOrEthAmount = 0d;
        Double amount = 0d;
        Logger.info("afterTextChanged CharSequence : " + colour);
        if (!TextUtils.isEmpty(colour)) {
            amount = Double.valueOf(colour);
        }
        if (!TextUtils.isEmpty(walletInfo.btcOrEthAmount)) {
            btcOrEthAmount = Double.valueOf(walletInfo.btcOrEthAmount);
        }

        Logger.info("minETHWithdrawQuota : " + walletInfo.minETHWithdrawQuota);
        // Checks run in order. An amount below the minimum shows the minimum message. Otherwise,
        // an amount above the balance shows the not-enough message with the currency name. Only an
        // amount passing both enables the button. Example: with minimum 0.01 and balance 0.5, an
        // amount of 0.6 passes the first test but fails the second, so the button stays disabled.
        // The minimum is compared with the gross amount, not the net amount after the fee.
        if (withdrawType == 1) {
            if (amount < walletInfo.minETHWithdrawQuota) {
                tvMinimumAmountError.setText(getString(R.string.Minimum_amount_is_not_reached));
                tvMinimumAmountError.setVisibility(View.VISIBLE);
                tvWithdrewClick.setEnabled(false);
                tvWithdrewClick.setBackgroundResource(R.drawable.bg_exchange_btn);
            } else {
                // Passing the minimum enables the button first; the balance check just below may
                // disable it again within the same call.
                tvMinimumAmountError.setVisibility(View.INVISIBLE);
                tvWithdrewClick.setEnabled(true);
                tvWithdrewClick.setBackgroundResource(R.drawable.bg_task_mention_btn);

                if (amount > btcOrEthAmount) {
                    tvMinimumAmountError.setText(String.format("%s %s", getString(R.string.You_have_enough), tvBtcAndEht.getText().toString()));
                    tvMinimumAmountError.setVisibility(View.VISIBLE);
                    tvWithdrewClick.setEnabled(false);
                    tvWithdrewClick.setBackgroundResource(R.drawable.bg_exchange_btn);
                } else {
                    tvMinimumAmountError.setVisibility(View.INVISIBLE);
                    tvWithdrewClick.setEnabled(true);
                    tvWithdrewClick.setBackgroundResource(R.drawable.bg_task_mention_btn);
                }
            }

        } else if (withdrawType == 2) {
            if (amount < walletInfo.minBTCWithdrawQuota) {
                tvMinimumAmountError.setText(getString(R.string.Minimum_amount_is_not_reached));
                tvMinimumAmountError.setVisibility(View.VISIBLE);
                tvWithdrewClick.setEnabled(false);
                tvWithdrewClick.setBackgroundResource(R.drawable.bg_exchange_btn);
            } else {
                tvMinimumAmountError.setVisibility(View.INVISIBLE);
                tvWithdrewClick.setEnabled(true);
                tvWithdrewClick.setBackgroundResource(R.drawable.bg_task_mention_btn);

                if (amount > btcOrEthAmount) {
                    tvMinimumAmountError.setText(String.format("%s %s", getString(R.string.You_have_enough), tvBtcAndEht.getText().toString()));
                    tvMinimumAmountError.setVisibility(View.VISIBLE);
                    tvWithdrewClick.setEnabled(false);
                    tvWithdrewClick.setBackgroundResource(R.drawable.bg_exchange_btn);
                } else {
                    tvMinimumAmountError.setVisibility(View.INVISIBLE);
                    tvWithdrewClick.setEnabled(true);
                    tvWithdrewClick.setBackgroundResource(R.drawable.bg_task_mention_btn);
                }
            }

        }
    }


    /**
     * 更新提现信息
     */
    private void refreshWithdrawInfo() {

        Logger.info("btcOrEthAmount:" + walletInfo.btcOrEthAmount);
        Logger.info("ethExchangeRate:" + FormatUtils.toPlainString(2E08));

        if (withdrawType == 1) { // ETH
            // The hint is the minimum-amount label followed by the ETH minimum. It is sized at 14
            // over its whole length, and the true flag makes that density-independent pixels, so
            // the hint size does not follow the field's text size.
            SpannableString ss = null;
            ss = new SpannableString(getString(R.string.Minimum_amount) + " " + FormatUtils.toPlainString(walletInfo.minETHWithdrawQuota));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            edtAmount.setHint(new SpannedString(ss));
            // Both currencies use the same address label format, filled with the currency name.
            tvBtcOrEth.setText(String.format(getString(R.string.ETH_withdrawal_address), getString(R.string.ETH)));

            tvMention.setText(String.format("%s %s %s", getString(R.string.Available_amount), walletInfo.btcOrEthAmount, getString(R.string.ETH)));
            // bindListeners later parses this text as the fee.
            tvMoneyFee.setText(FormatUtils.toPlainString(walletInfo.minETHWithdrawFee));

            tvSelectBtcEht.setText(getString(R.string.ETH));
            tvBtcAndEht.setText(getString(R.string.ETH));
            tv_sign.setText(getString(R.string.ETH));
            tvExplain.setText(walletInfo.withdrawDescription);
        } else if (withdrawType == 2) { // BTC
            // Mirrors the ETH branch with the BTC minimum, fee and labels.
            SpannableString ss = null;

            ss = new SpannableString(getString(R.string.Minimum_amount) + " " + FormatUtils.toPlainString(walletInfo.minBTCWithdrawQuota));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            edtAmount.setHint(new SpannedString(ss));

            tvBtcOrEth.setText(String.format(getString(R.string.ETH_withdrawal_address), getString(R.string.BTC)));

            tvMention.setText(String.format("%s %s %s", getString(R.string.Available_amount), walletInfo.btcOrEthAmount, getString(R.string.BTC)));
            tvMoneyFee.setText(FormatUtils.toPlainString(walletInfo.minBTCWithdrawFee));

            tvSelectBtcEht.setText(getString(R.string.BTC));
            tvBtcAndEht.setText(getString(R.string.BTC));
            tv_sign.setText(getString(R.string.BTC));

            tvExplain.setText(walletInfo.withdrawDescription);
        } else {
            tvExplain.setText(walletInfo.withdrawDescription);
        }

    }

    private void bindListeners() {

        // The fee is read once, from the text refreshWithdrawInfo set, and captured by the amount
        // watcher, so later changes to that text are not seen.
        Double fee = Double.valueOf(tvMoneyFee.getText().toString());
        Logger.info("feee:" + fee);

        // The address watcher only logs. The address is checked only when the withdraw button is
        // pressed.
        edtInputAddre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence colour, int start, int count, int after) {
                Logger.info("beforeTextChanged CharSequence : " + colour + " start :" + start + " count " + count + " after " + after);
            }

            @Override
            public void onTextChanged(CharSequence colour, int start, int before, int count) {
                Logger.info("onTextChanged CharSequence : " + colour + " start :" + start + " count " + count);

            }

            @Override
            public void afterTextChanged(Editable colour) {
                Logger.info("afterTextChanged CharSequence : " + colour);
            }
        });

        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence colour, int start, int count, int after) {
                Logger.info("beforeTextChanged CharSequence : " + colour + " start :" + start + " count " + count + " after " + after);

            }

            @Override
            public void onTextChanged(CharSequence colour, int start, int before, int count) {

                // Text starting with a dot is replaced by "0.", with the cursor after it. The
                // setText re-enters this method with "0.", which passes through. The return stops
                // this first pass from parsing the dot-prefixed text.
                if (colour.toString().trim().startsWith(".")) {
                    edtAmount.setText("0.");
                    edtAmount.setSelection(2);
                    return;
                }

                Logger.info("onTextChanged CharSequence : " + colour + " start :" + start + " count " + count);

                Double f = 0d;


                // Net amount = typed amount minus fee. For example, 0.5 typed with a fee of 0.001
                // gives 0.499. Empty text gives 0, which the withdraw button then refuses, and an
                // amount below the fee goes negative.
                if (!TextUtils.isEmpty(colour)) {
                    f = Double.valueOf(colour.toString()) - fee;
                }
                tvBtc.setText(FormatUtils.toPlainString(f));
                // Runs on every change, so the button state follows the current text.
                updateMinimumAmountError(colour.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }
}
