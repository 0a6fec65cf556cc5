/*
 * Second step of phone sign-up. It shows the phone from the previous step, requests a verification
 * code as soon as it opens, and passes the typed code to RegisterNameActivity along with the
 * phone, password and invite code. The send button starts disabled and is disabled again on each
 * countdown tick. A failed send or the end of the 60-second countdown enables it. Once any
 * countdown finishes, type is 2 for every later send.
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
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.UserApi;

public class RegisterCodeActivity extends RegisterBaseActivity {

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
    /**
     * Must exist before the first request(), because its success handler starts the timer. It is
     * cancelled in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Sent with each sendVerificationCode call. It starts at 1 and TimeCount.onFinish sets it to
     * 2.
     */
    private int type = 1;

    /**
     * Any non-blank trimmed text passes: a single space does not, but "1" does.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(code.getText().toString().trim())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The countdown starts only after the server accepts a send; on failure the resend button
     * is enabled.
     */
    private void onVerifyCode(Object object) {
        ToastUtil.showToast(getString(R.string.send_success));
        timeCount.start();
    }

    /**
     * The extra keys match those RegisterBaseActivity reads. The verification code is added later
     * by RegisterNameActivity.start.
     */
    public static void start(Context context, String phone, String password, String inviteCode) {
        context.startActivity(new Intent(context, RegisterCodeActivity.class)
                .putExtra("phone", phone)
                .putExtra("password", password)
                .putExtra("invite_code", inviteCode)
        );
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @Override
    protected void config() {
        isFullScreen = true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_register_code;
    }

    @OnClick(R.id.next)
    public void next() {
        String code = this.code.getText().toString().trim();
        // The code is not sent to the server here. It travels as an extra and goes out with
        // createAccount in the next step.
        RegisterNameActivity.start(this, phoneStr, passwordStr, inviteCodeStr, code);
    }

    @Override
    protected void onCreate() {
        // Must run first so phoneStr is set before it is shown and sent.
        super.onCreate();
        rippleViewBorderLess(findViewById(R.id.close));
        verifyPhone.setText(String.format(getString(R.string.enter_to_verify_form), phoneStr));
        shadow.setEnabled(false);
        next.setEnabled(false);
        shadowCode.setEnabled(false);
        sendCode.setEnabled(false);
        // Runs 60 seconds with one-second ticks.
        timeCount = new TimeCount(60000, 1000);
        request();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from updating views after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnTextChanged(R.id.code)
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        next.setEnabled(checkInput());
    }

    @Override
    public void request() {
        addDisposable(ServiceFactory.create(UserApi.class)
                .sendVerificationCode(phoneStr, type)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onVerifyCode, throwable -> {
                    // On failure only the send button and its shadow are enabled so the user can
                    // retry. The countdown does not start.
                    shadowCode.setEnabled(true);
                    sendCode.setEnabled(true);
                    onError(throwable);
                }));
    }

    @OnClick(R.id.send_code)
    public void sendCode() {
        request();
    }

    /**
     * A non-static inner class, so it can update the activity's send views and its type field.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            type = 2;
            shadowCode.setEnabled(true);
            sendCode.setEnabled(true);
            sendCode.setText(getString(R.string.resend));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick also covers a resend started while the button was enabled.
            shadowCode.setEnabled(false);
            sendCode.setEnabled(false);
            // Integer division shows whole seconds left, so 59400 ms displays "59s".
            sendCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
