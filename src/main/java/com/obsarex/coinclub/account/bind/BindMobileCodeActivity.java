/*
 * Second step of phone binding. It shows the number it was given, requests a verification code for
 * it as soon as it opens, and submits the typed code with the phone number and password to bind
 * the phone to the current user. A 60-second CountDownTimer governs the resend button: it stays
 * off at start and while counting, and turns on when the countdown ends or a send fails. The type
 * field is shared by the timer and request: it is 1 until a countdown finishes, then 2. On success
 * the phone-entry screen is finished as well.
 */
package com.obsarex.coinclub.account.bind;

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
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.UserApi;

public class BindMobileCodeActivity extends BaseActivity {

    @BindView(R.id.verify_phone)
    TextView verifyPhone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.shadow)
    FrameLayout shadow;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.shadow_code)
    FrameLayout shadowCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    private String phoneStr;
    private String passwordStr;
    private String codeStr;
    private TimeCount timeCount;
    /**
     * Sent with every code request. A failed send before any countdown has ended still sends 1,
     * and only requests made after TimeCount.onFinish carry 2.
     */
    private int type = 1;

    public static void start(Context context, String phone, String password) {
        context.startActivity(new Intent(context, BindMobileCodeActivity.class)
                .putExtra("phone", phone)
                .putExtra("password", password));
    }

    @Override
    protected void config() {
        isFullScreen = true;

        String phone = getIntent().getStringExtra("phone");
        // Empty extras become null, so phoneStr and passwordStr are either non-empty or null.
        phoneStr = TextUtils.isEmpty(phone) ? null : phone;

        String password = getIntent().getStringExtra("password");
        passwordStr = TextUtils.isEmpty(password) ? null : password;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_bind_mobile_code;
    }

    @Override
    protected void onCreate() {
        rippleViewBorderLess(findViewById(R.id.close));

        verifyPhone.setText(String.format(getString(R.string.enter_to_verify_form), phoneStr));
        shadow.setEnabled(false);
        next.setEnabled(false);
        shadowCode.setEnabled(false);
        // Resend stays disabled until a countdown ends or a send fails.
        sendCode.setEnabled(false);

        // 60000 ms in all with 1000 ms ticks. The timer is built before request() because a
        // successful send starts it.
        timeCount = new TimeCount(60000, 1000);
        request();
    }

    @Override
    public void request() {
        // Runs when the screen opens and on each resend tap, always with the current type. On
        // success onVerifyCode starts the countdown; the failure path is handled inline below.
        addDisposable(ServiceFactory.create(UserApi.class)
                .sendVerificationCode(phoneStr,
                        type)
                .compose(RxTransformers.networkTransformer())
                .subscribe(o -> onVerifyCode(o), e -> {
                    // No countdown runs after a failed send, so allow another attempt now.
                    shadowCode.setEnabled(true);
                    sendCode.setEnabled(true);
                    onError(e);
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no pending tick or finish callback updates these views after
        // destruction.
        timeCount.cancel();
        super.onDestroy();
    }

    @OnTextChanged(value = R.id.code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        next.setEnabled(checkInput());
    }

    private boolean checkInput() {
        // Same trim rule as the other bind screens: a code of only spaces keeps next disabled.
        return !TextUtils.isEmpty(code.getText().toString().trim());
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @OnClick(R.id.send_code)
    public void sendCode() {
        request();
    }

    @OnClick(R.id.next)
    public void next() {
        codeStr = code.getText().toString().trim();

        showProgress();
        // The last argument is a fixed 1, not the type field used for code requests.
        addDisposable(ServiceFactory.create(UserApi.class)
                .bindPhone(MyApplication.getUserInfo().getUserId(),
                        phoneStr,
                        passwordStr,
                        codeStr,
                        1)
                .compose(RxTransformers.networkTransformer())
                .subscribe(o -> onBindPhone(o), this::onError));
    }

    private void onVerifyCode(Object o) {
        ToastUtil.showToast(getString(R.string.send_success));
        timeCount.start();
    }

    /**
     * Hides the progress from next(), then passes BindMobilePhoneActivity.class to
     * MyApplication.finishActivity before finishing this screen.
     */
    private void onBindPhone(Object o) {
        hideProgress();
        MyApplication.finishActivity(BindMobilePhoneActivity.class);
        finish();
    }

    /**
     * Non-static inner class, so its callbacks can reach this activity's views and its type field.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Disabled again on every tick, so the button stays off for the whole countdown.
            shadowCode.setEnabled(false);
            sendCode.setEnabled(false);
            // l is the remaining time in milliseconds, and integer division drops the fraction:
            // 59400 ms shows as "59s".
            sendCode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // From here on, every code request sends type 2.
            type = 2;
            shadowCode.setEnabled(true);
            sendCode.setEnabled(true);
            sendCode.setText(getString(R.string.resend));
        }
    }
}
