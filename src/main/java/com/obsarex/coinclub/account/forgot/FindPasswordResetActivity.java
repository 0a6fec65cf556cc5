/*
 * Final step of password recovery. It takes the phone and code passed in through start, lets the
 * user type a new password, and enables submit only once the trimmed password is at least 6
 * characters long. config reads the extras into fields, and submit later sends them to
 * UserApi.forgetPassword together with the password. On success it shows a toast, closes any open
 * FindPasswordVerifyActivity and finishes itself.
 */
package com.obsarex.coinclub.account.forgot;

import android.content.Context;
import android.content.Intent;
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

public class FindPasswordResetActivity extends BaseActivity {

    private String phoneStr, codeStr, passwordStr;

    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.shadow)
    FrameLayout shadow;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * The extra keys "phone" and "code" must match the ones config reads back.
     */
    public static void start(Context context, String phone, String code) {
        context.startActivity(new Intent(context, FindPasswordResetActivity.class)
                .putExtra("phone", phone).putExtra("code", code));
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @Override
    protected void config() {
        isFullScreen = true;

        String tmpPhone = getIntent().getStringExtra("phone");
        // A missing or empty extra is stored as null rather than "", so forgetPassword can receive
        // null values.
        phoneStr = TextUtils.isEmpty(tmpPhone) ? null : tmpPhone;
        String tmpCode = getIntent().getStringExtra("code");
        codeStr = TextUtils.isEmpty(tmpCode) ? null : tmpCode;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_forgot_find_password_reset;
    }

    @Override
    protected void onCreate() {
        rippleViewBorderLess(findViewById(R.id.close));

        // Both views start disabled, and only the password text watcher enables them again.
        shadow.setEnabled(false);
        submit.setEnabled(false);
    }

    private boolean checkInput() {
        // The length check alone already excludes empty input. For example, "  abc12 " trims to
        // "abc12", which has 5 characters, so the result is false.
        return !TextUtils.isEmpty(password.getText().toString().trim()) && password.getText().toString().trim().length() >= 6;
    }

    @OnTextChanged(R.id.password)
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        submit.setEnabled(checkInput());
    }

    @OnClick(R.id.submit)
    public void submit() {
        passwordStr = password.getText().toString().trim();

        // The request is registered through addDisposable, and failures go to the inherited
        // onError, so the screen stays open on error.
        addDisposable(ServiceFactory.create2(UserApi.class).forgetPassword(phoneStr, codeStr, passwordStr)
                .compose(RxTransformers.networkTransformer())
                .subscribe(
                        response -> onForgetPassword(response),
                        this::onError)
        );
    }

    private void onForgetPassword(Object response) {
        ToastUtil.showToast(getString(R.string.success));
        // This closes the verify screen underneath, so finishing here returns past both recovery
        // steps.
        MyApplication.finishActivity(FindPasswordVerifyActivity.class);
        finish();
    }
}
