/*
 * Phone-and-password login screen. The phone field is prefilled from the saved "phone" preference,
 * and an intent extra takes priority over it; the area code comes from the "region_code"
 * preference, from the region picker's result, or from RegionHelper. Every edit to phone or
 * password re-runs checkInput, which enables submit and its shadow only when both fields pass.
 * Submitting sends the area code plus the cleaned number and the password to UserApi.login. On
 * success, onLogin stores the session, reloads app config, closes the other login screens, posts a
 * ToggleEvent and registers push tokens.
 */
package com.obsarex.coinclub.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.forgot.FindPasswordVerifyActivity;
import com.obsarex.coinclub.account.regions.RegionsActivity;
import com.obsarex.coinclub.account.register.RegisterPhoneActivity;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.coinclub.model.account.Login;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.coinclub.startup.PushRegistrar;
import com.obsarex.ui.RegionHelper;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.area_code)
    TextView areaCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.shadow)
    FrameLayout shadow;
    @BindView(R.id.submit)
    TextView submit;


    @OnTextChanged({R.id.phone, R.id.password})
    public void onTextChanged() {
        // The shadow layer and the button always get the same state, so they are enabled or
        // disabled together.
        shadow.setEnabled(checkInput());
        submit.setEnabled(checkInput());
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * @param context
     * @param phone   预填到输入框的电话号码
     */
    public static void start(Context context, String phone) {
        // onCreate reads this extra after the saved number, so it overrides any number kept from
        // an earlier login.
        context.startActivity(new Intent(context, LoginActivity.class)
                .putExtra("phone", phone));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_login;
    }

    @Override
    protected void onCreate() {
        rippleViewBorderLess(findViewById(R.id.close));
        rippleViewBorderLess(findViewById(R.id.sign_up));

        // onLogin writes this preference, so the field shows the number from the last successful
        // login, with any spaces or hyphens as they were typed.
        String phoneStr = PreferenceUtil.getString(this, "phone");
        if (!TextUtils.isEmpty(phoneStr)) {
            phone.setText(phoneStr);
        }

        // 外部传入的电话号码优先
        String p = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(p)) {
            phone.setText(p);
        }

        // Submit starts disabled; a prefilled phone alone never passes checkInput because the
        // password is still empty.
        shadow.setEnabled(false);
        submit.setEnabled(false);
    }

    @Override
    protected void config() {
        isFullScreen = true;
    }

    @OnClick(R.id.close)
    public void close() {
        // Either field may hold focus, so the keyboard is hidden from both before the screen
        // closes.
        InputUtils.hideKeyboard(phone);
        InputUtils.hideKeyboard(password);

        finish();
    }

    @OnClick(R.id.regions_layout)
    public void regionCode() {
        RegionsActivity.startForResult(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every return to the screen; a saved region code wins, and otherwise
        // RegionHelper fills areaCode.
        String regionCode = PreferenceUtil.getString(this, "region_code");
        if (!TextUtils.isEmpty(regionCode)) {
            areaCode.setText(regionCode);
        } else {
            RegionHelper.loadRegionCode(this, areaCode);
        }
    }

    @OnClick(R.id.forgot_password)
    public void forgot() {

        FindPasswordVerifyActivity.start(this);
    }

    @OnClick(R.id.sign_up)
    public void singUp() {
        InputUtils.hideKeyboard(phone);
        InputUtils.hideKeyboard(password);

        // Registration receives the area code and whatever digits were typed, even none, and this
        // screen closes instead of staying underneath.
        RegisterPhoneActivity.start(this, areaCode.getText().toString().trim() + phone.getText().toString().trim().replace(" ", "").replace("-", ""));
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        InputUtils.hideKeyboard(phone);
        InputUtils.hideKeyboard(password);

        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1000: 选择地区后返回的地区码
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // A RESULT_OK for request 1000 that has no data is dropped and not passed to super;
            // any other result goes to the base class.
            if (data == null) {
                return;
            }

            String regionCode = data.getStringExtra("region_code");
            areaCode.setText(regionCode);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onBackClick(View view) {
        InputUtils.hideKeyboard(phone);
        InputUtils.hideKeyboard(password);

        super.onBackClick(view);
    }

    @Override
    public void request() {
        // The login id is the area code and the phone joined with no separator, after spaces and
        // hyphens are stripped from the phone. For example, "+1" and "555 123-4567" give
        // "+15551234567"; the password is only trimmed.
        String region = areaCode.getText().toString().trim();
        String phoneString = phone.getText().toString().trim();
        String passwordString = password.getText().toString().trim();

        if (!TextUtils.isEmpty(phoneString)) {
            phoneString = phoneString.replace(" ", "");
            phoneString = phoneString.replace("-", "");
        }
        showProgress();

        // The subscription is registered through addDisposable. Success goes to onLogin, which
        // hides the progress shown above, and failure goes to onError.
        addDisposable(ServiceFactory.create(UserApi.class)
                .login(region + phoneString, passwordString)
                .compose(RxTransformers.networkTransformer())
                .subscribe(loginPhone -> onLogin(loginPhone), this::onError));
    }

    private void onLogin(Login login) {
        hideProgress();

        MyApplication.setToken(login.getToken());
        MyApplication.setUser(login.getUser());

        AppConfigLoader.loadAppConfig();

        ToastUtil.showToast(getString(R.string.login_success));
        // The saved text is the trimmed field as typed, not the stripped number that was sent;
        // onCreate restores it.
        PreferenceUtil.putString(this, "phone", phone.getText().toString().trim());
        // The phone-login path also closes LoginHomeActivity and LoginDialogActivity, so none of
        // those login screens remain after success.
        MyApplication.finishActivity(LoginHomeActivity.class);
        MyApplication.finishActivity(LoginDialogActivity.class);

        EventBus.getDefault().post(new ToggleEvent(true));

        finish();
        PushRegistrar.registerPushTokens();
    }

    private boolean checkInput() {
        String phoneString = phone.getText().toString().trim();
        String passwordString = password.getText().toString().trim();

        // Trimming comes before the length check: "  12345 " trims to five characters and fails,
        // "123456" passes, and a blank password counts as empty.
        return !TextUtils.isEmpty(phoneString)
                && !TextUtils.isEmpty(passwordString)
                && passwordString.length() >= 6;
    }
}
