/*
 * Final screen of a sign-up path that receives a phone number and an access token as intent
 * extras. The user enters a display name and a password, and optionally an invite code, and the
 * screen sends them in one registration call. Submit stays disabled until checkInput passes. A
 * separate name watcher shows a warning that blocks submission while the name contains one of four
 * reserved spellings. On success the returned token and user are stored in MyApplication, the
 * login dialog is closed, and EventBus subscribers, push registration and app config loading are
 * triggered.
 */
package com.obsarex.coinclub.account.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.account.Login;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.coinclub.startup.PushRegistrar;
import com.obsarex.common.web.BrowserActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class RegisterAccountKitActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.invite_code)
    EditText inviteCode;

    @BindView(R.id.shadow)
    FrameLayout shadow;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    @BindView(R.id.tv_error_name)
    TextView tvErrorName;

    @BindView(R.id.term_of_service)
    TextView termOfService;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;

    /**
     * Read from the launch intent in config and forwarded unchanged to registerWithAccountKit.
     * getStringExtra gives null when an extra is absent.
     */
    private String phone;
    private String facebookAccessToken;

    /**
     * True only when the trimmed name is non-empty and the trimmed password has at least six
     * characters. For example, a password of "  abc12 " trims to five characters and fails.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(name.getText().toString().trim())
                || TextUtils.isEmpty(password.getText().toString().trim())
                || password.getText().toString().trim().length() < 6) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Adds a second watcher on the name field, separate from the bound onTextChanged, which drives
     * the reserved-name warning and the character counter.
     */
    private void initEdt() {
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.info("beforeTextChanged CharSequence : " + s + " start :" + start + " count " + count + "after ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.info("onTextChanged CharSequence : " + s + " start :" + start + " before " + before + " count " + count);
                String str =s.toString().trim();
                // Matched case-sensitively on the trimmed text, so only these four exact spellings
                // show the warning. next() later reads the warning's visibility to refuse
                // submission.
                if(str.contains("coinclub")|| str.contains("CoinClub")|| str.contains("COINCLUB")|| str.contains("COINclub"))
                {
                    tvErrorName.setVisibility(View.VISIBLE);
                }else{

                    // INVISIBLE rather than GONE keeps the warning's space in the layout, so the
                    // form does not shift as it toggles.
                    tvErrorName.setVisibility(View.INVISIBLE);
                }
                // Uses the untrimmed length, so "ab " shows 3/30. The 30 is only display text
                // here.
                tvTextSize.setText(s.length() + "/30");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hides the progress shown by next(), then stores token and user before app config loading and
     * push registration run. It closes the login dialog and this screen, and asks a running
     * MainActivity to show its recommendation dialog.
     */
    private void onRegister(Login login) {
        hideProgress();
        MyApplication.setToken(login.getToken());
        MyApplication.setUser(login.getUser());
        AppConfigLoader.loadAppConfig();
        ToastUtil.showToast(getString(R.string.register_success));
        MyApplication.finishActivity(LoginDialogActivity.class);
        // Posts the same ToggleEvent(true) that RegisterNameActivity posts after a phone sign-up.
        EventBus.getDefault().post(new ToggleEvent(true));
        finish();
        // The instanceof test also rejects null, so the dialog is skipped when no MainActivity is
        // found.
        Activity activity = MyApplication.findActivity(MainActivity.class);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showRecommendDialog();
        }
        PushRegistrar.registerPushTokens();
        MobclickAgent.onEvent(this, "account_kit_signup_success");
    }

    /**
     * The extra keys here must match the ones config reads.
     */
    public static void start(Context context, String facebookAccessToken, String phone) {
        context.startActivity(new Intent(context, RegisterAccountKitActivity.class)
                .putExtra("facebookAccessToken", facebookAccessToken)
                .putExtra("phone", phone)
        );
    }

    @OnClick(R.id.term_of_service)
    public void termsOfService() {
        // Nothing opens if the app config is not loaded yet or has no terms URL.
        AppConfigMy configMy = MyApplication.getAppConfig();
        if (configMy != null && !TextUtils.isEmpty(configMy.getTermsUrl())) {
            BrowserActivity.start(this, configMy.getTermsUrl(), getString(R.string.terms_of_service_my));
        }
    }

    @OnClick(R.id.privacy_policy)
    public void privacyPolicy() {
        // Same guard as termsOfService, applied to the policy URL.
        AppConfigMy configMy = MyApplication.getAppConfig();
        if (configMy != null && !TextUtils.isEmpty(configMy.getPolicyUrl())) {
            BrowserActivity.start(this, configMy.getPolicyUrl(), getString(R.string.privacy_policy_my));
        }
    }


    @OnClick(R.id.close)
    public void close() {
        // Dismisses the keyboard from both text fields before the screen finishes.
        InputUtils.hideKeyboard(name);
        InputUtils.hideKeyboard(password);
        finish();
    }

    @Override
    protected void config() {
        phone = getIntent().getStringExtra("phone");
        facebookAccessToken = getIntent().getStringExtra("facebookAccessToken");
        isFullScreen = true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_register_account_kit;
    }


    @OnClick(R.id.submit)
    public void next() {
        // Relies on the visibility set by the name watcher instead of repeating the reserved-name
        // check.
        if(tvErrorName.getVisibility() == View.VISIBLE)
        {
            ToastUtil.showToast("Coin and Club cannot be used");
            return;
        }
        String name = this.name.getText().toString().trim();
        String password = this.password.getText().toString().trim();
        String inviteCode = this.inviteCode.getText().toString().trim();
        showProgress();
        // The subscription is handed to BaseActivity through addDisposable. Success goes to
        // onRegister and any error to onError.
        addDisposable(ServiceFactory.create(UserApi.class)
                .registerWithAccountKit(facebookAccessToken, phone, name, password, inviteCode, 1)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onRegister, this::onError));
    }

    @Override
    protected void onCreate() {
        rippleViewBorderLess(findViewById(R.id.close));
        // The button and its shadow container start disabled because both fields are empty.
        // onTextChanged re-enables them.
        shadow.setEnabled(false);
        submit.setEnabled(false);
        MobclickAgent.onEvent(this, "entry_account_kit_signin");
        initEdt();
    }

    /**
     * Bound to both the name and password fields, so every edit of either one recomputes the
     * enabled state of the button and its shadow.
     */
    @OnTextChanged({R.id.name, R.id.password})
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        submit.setEnabled(checkInput());
    }
}
