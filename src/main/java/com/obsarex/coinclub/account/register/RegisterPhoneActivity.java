/*
 * Second registration step: on entry it asks the server to text a verification code to the phone
 * number passed in. The user then enters that code, a password and an optional invite code, and
 * all four values go to RegisterNameActivity. After each successful send, a 60-second TimeCount
 * locks the send-code button; when it finishes it switches the request type to resend and unlocks
 * the button. The next button and its shadow follow checkInput on every edit of the code or
 * password field.
 */
package com.obsarex.coinclub.account.register;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.common.web.BrowserActivity;
import com.umeng.analytics.MobclickAgent;

public class RegisterPhoneActivity extends RegisterBaseActivity {

    @BindView(R.id.code)
    EditText code;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.invite_code)
    EditText inviteCode;

    @BindView(R.id.shadow)
    FrameLayout shadow;

    @BindView(R.id.next)
    TextView next;

    @BindView(R.id.shadow_code)
    FrameLayout shadowCode;

    @BindView(R.id.send_code)
    TextView sendCode;

    private TimeCount timeCount;

    private int type = 1; // 1 send_code; 2 re-send_code

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterPhoneActivity.class));
    }

    public static void start(Context context, String phone) {
        // The number travels under the "phone" extra, which onCreate reads into phoneStr.
        context.startActivity(new Intent(context, RegisterPhoneActivity.class).putExtra("phone", phone));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_register_phone;
    }

    @Override
    protected void config() {
        isFullScreen = true;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        rippleViewBorderLess(findViewById(R.id.close));

        // Read before request() below, which sends this value.
        phoneStr = getIntent().getStringExtra("phone");

        // Send-code starts disabled. TimeCount.onFinish or a failed request enables it again.
        shadow.setEnabled(false);
        next.setEnabled(false);

        shadowCode.setEnabled(false);
        sendCode.setEnabled(false);

        // Sends the first code right away, with type still 1.
        request();

        // 60 000 ms in total with a tick every 1 000 ms; only onVerifyCode starts it.
        timeCount = new TimeCount(60 * 1000, 1000);

        MobclickAgent.onEvent(this, "entry_phone_signup");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update views
        // of a destroyed activity.
        if (timeCount != null) timeCount.cancel();
        super.onDestroy();
    }

    /**
     * True only when the trimmed code is non-empty and the trimmed password has at least 6
     * characters. For example, "  abc12 " trims to "abc12", length 5, so the result is false. The
     * invite code is not checked, so it stays optional.
     */
    private boolean checkInput() {
        String codeStr = code.getText().toString().trim();
        String passwordStr = password.getText().toString().trim();
        return !TextUtils.isEmpty(codeStr) && !TextUtils.isEmpty(passwordStr) && password.getText().toString().trim().length() >= 6;
    }

    @OnClick(R.id.close)
    public void close() {
        InputUtils.hideKeyboard(code);
        InputUtils.hideKeyboard(password);
        finish();
    }

    @OnTextChanged({R.id.code, R.id.password})
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        next.setEnabled(checkInput());
    }

    @OnClick(R.id.next)
    public void next() {
        String codeStr = code.getText().toString().trim();
        String passwordStr = password.getText().toString().trim();
        String inviteStr = inviteCode.getText().toString().trim();

        RegisterNameActivity.start(RegisterPhoneActivity.this, phoneStr, passwordStr, inviteStr, codeStr);
    }

    @OnClick(R.id.term_of_service)
    public void termsOfService() {
        // Opens nothing when the config is not loaded or has no terms URL; privacyPolicy follows
        // the same rule for the policy URL.
        AppConfigMy config = MyApplication.getAppConfig();
        if (config != null && !TextUtils.isEmpty(config.getTermsUrl()))
            BrowserActivity.open(this, config.getTermsUrl(), getString(R.string.terms_of_service_my));
    }

    @OnClick(R.id.privacy_policy)
    public void privacyPolicy() {
        AppConfigMy config = MyApplication.getAppConfig();
        if (config != null && !TextUtils.isEmpty(config.getPolicyUrl()))
            BrowserActivity.open(this, config.getPolicyUrl(), getString(R.string.privacy_policy_my));
    }

    @Override
    public void request() {
        // Success starts the countdown. A failure enables send-code and goes to onError.
        addDisposable(ServiceFactory.create(UserApi.class)
                .sendVerificationCode(phoneStr, type)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onVerifyCode, throwable -> {
                    shadowCode.setEnabled(true);
                    sendCode.setEnabled(true);
                    onError(throwable);
                })
        );
    }

    /**
     * The response body is ignored; success alone starts the lockout countdown.
     */
    private void onVerifyCode(Object o) {
        ToastUtil.showToast(getString(R.string.send_success));
        timeCount.start();
    }

    @OnClick(R.id.send_code)
    public void sendCode() {
        // The button is enabled after onFinish has set type to 2, or after a failed request, in
        // which case type is left as it was.
        request();
    }

    /**
     * An inner class, so it can reach the activity's views and its type field.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Reasserts the locked state on every tick for the whole countdown.
            shadowCode.setEnabled(false);
            sendCode.setEnabled(false);
            // Integer division truncates, so 59 400 ms left shows "59s".
            sendCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // From now on every send-code request asks for a resend.
            type = 2;
            shadowCode.setEnabled(true);
            sendCode.setEnabled(true);
            sendCode.setText(getString(R.string.resend));
        }
    }
}
