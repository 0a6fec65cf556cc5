/*
 * First step of password recovery. The user picks a region code, enters a phone number and
 * requests a verification code; the region comes from a stored preference, from RegionHelper, or
 * from RegionsActivity's result. A successful send starts a 60-second TimeCount that keeps the
 * send button disabled and shows the remaining seconds. When it finishes, it re-enables the button
 * with a resend label and switches type to 2. Next passes region plus phone and the typed code to
 * FindPasswordResetActivity, which closes this activity on success.
 */
package com.obsarex.coinclub.account.forgot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.regions.RegionsActivity;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.ui.RegionHelper;

public class FindPasswordVerifyActivity extends BaseActivity {

    private TimeCount timeCount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FindPasswordVerifyActivity.class));
    }

    @BindView(R.id.area_code)
    TextView areaCode;
    @BindView(R.id.phone)
    EditText phone;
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
     * Starts at 1, and TimeCount.onFinish sets it to 2. Nothing resets it, so every send after the
     * first countdown uses 2.
     */
    private int type = 1; // 验证码获取类型，1发送，2重新发送，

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
        return R.layout.account_forgot_find_password_verify;
    }

    @Override
    protected void onCreate() {
        rippleViewBorderLess(findViewById(R.id.close));

        // A stored "region_code" wins; only when it is empty does RegionHelper fill areaCode.
        String areaCodeBefore = PreferenceUtil.getString3(this, "region_code");
        if (!TextUtils.isEmpty(areaCodeBefore)) {
            areaCode.setText(areaCodeBefore);
        } else {
            RegionHelper.loadRegionCode(this, areaCode);
        }

        // All four views start disabled, and the phone and code watchers enable them as input
        // arrives.
        shadowCode.setEnabled(false);
        sendCode.setEnabled(false);
        shadow.setEnabled(false);
        next.setEnabled(false);

        // This means 60000 ms in total with 1000 ms ticks. The single instance is restarted by
        // each successful send.
        timeCount = new TimeCount(60000L, 1000L);
    }

    private boolean checkInput() {
        return !TextUtils.isEmpty(phone.getText().toString().trim()) && !TextUtils.isEmpty(code.getText().toString().trim());
    }

    @OnTextChanged(R.id.code)
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        next.setEnabled(checkInput());
    }

    private boolean checkInput0() {
        return !TextUtils.isEmpty(phone.getText().toString().trim());
    }

    /**
     * Tied to the phone field, so typing a phone number makes the send-code button available.
     */
    @OnTextChanged(R.id.phone)
    public void onTextChanged0() {
        shadowCode.setEnabled(checkInput0());
        sendCode.setEnabled(checkInput0());
    }

    @OnClick(R.id.regions_layout)
    public void regionCode() {
        RegionsActivity.startForResult(this);
    }

    @OnClick(R.id.next)
    public void next() {
        String region = areaCode.getText().toString().trim();

        String ph = phone.getText().toString().trim();
        // Spaces and hyphens are stripped before the number is concatenated directly after the
        // areaCode text. For example, "555 12-34" becomes "5551234", and a region of "+1" yields
        // "+15551234".
        if (!TextUtils.isEmpty(ph)) ph = ph.replace(" ", "").replace("-", "");

        String code1 = code.getText().toString().trim();

        // The code is not checked against the server here; it travels to the reset step and is
        // sent with the new password.
        FindPasswordResetActivity.start(this, region + ph, code1);
    }

    @OnClick(R.id.send_code)
    public void sendCode() {
        String region = areaCode.getText().toString().trim();

        String ph = phone.getText().toString().trim();
        if (!TextUtils.isEmpty(ph)) ph = ph.replace(" ", "").replace("-", "");

        // type tells the server whether this is a first send (1) or a resend (2).
        addDisposable(ServiceFactory.create2(UserApi.class).sendVerificationCode(region + ph, type)
                .compose(RxTransformers.networkTransformer())
                .subscribe(
                        response -> onVerifyCode(response),
                        this::onError)
        );
    }

    private void onVerifyCode(Object response) {
        ToastUtil.showToast(getString(R.string.send_success));
        // The countdown starts only after the server accepts, so a failed request leaves the
        // button usable at once.
        timeCount.start();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // These are re-disabled on every tick because typing in the phone field calls
            // onTextChanged0, which would otherwise re-enable sending mid-countdown.
            shadowCode.setEnabled(false);
            sendCode.setEnabled(false);
            // Integer division truncates the value. For example, 59400 ms left shows "59s".
            sendCode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Set when the countdown ends, so the next send counts as a resend.
            type = 2;
            shadowCode.setEnabled(true);
            sendCode.setEnabled(true);
            sendCode.setText(getString(R.string.resend));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1000 is the region picker's request code
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // A RESULT_OK with no data returns without calling super, and areaCode keeps its old
            // text.
            if (data == null) return;
            String code = data.getStringExtra("region_code");
            areaCode.setText(code);

            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the views after the activity is destroyed.
        if (timeCount != null) timeCount.cancel();
        super.onDestroy();
    }
}
