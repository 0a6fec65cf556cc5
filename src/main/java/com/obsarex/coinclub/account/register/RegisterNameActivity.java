/*
 * Last step of phone sign-up. The user enters a display name, and submit sends it to createAccount
 * with the phone, password, invite code and verification code carried in from earlier screens.
 * Submit is enabled only while the trimmed name is non-empty, and a counter shows the trimmed
 * length. On success the session is stored in MyApplication and the earlier sign-up and login
 * screens are finished. EventBus subscribers then get a ToggleEvent, and push registration runs.
 */
package com.obsarex.coinclub.account.register;

import android.app.Activity;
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
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.account.login.LoginHomeActivity;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.account.Login;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.startup.PushRegistrar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class RegisterNameActivity extends RegisterBaseActivity {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.name_count)
    TextView nameCount;
    @BindView(R.id.shadow)
    FrameLayout shadow;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Names made only of whitespace count as empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Finishes each earlier screen of this path by class (login home, phone, code and login
     * dialog), then finishes itself.
     */
    private void onCreateAccount(Login login) {
        MyApplication.setToken(login.getToken());
        MyApplication.setUser(login.getUser());
        ToastUtil.showToast(getString(R.string.register_success));
        MyApplication.finishActivity(LoginHomeActivity.class);
        MyApplication.finishActivity(RegisterPhoneActivity.class);
        MyApplication.finishActivity(RegisterCodeActivity.class);
        MyApplication.finishActivity(LoginDialogActivity.class);
        EventBus.getDefault().post(new ToggleEvent(true));
        finish();

        // Null or any other type fails the instanceof test, and then no dialog is shown.
        Activity activity = MyApplication.findActivity(MainActivity.class);
        if(activity instanceof MainActivity){
            ((MainActivity) activity).showRecommendDialog();
        }
        PushRegistrar.registerPushTokens();
        MobclickAgent.onEvent(this, "phone_signup_success");
    }

    /**
     * No name extra is passed, so nameStr starts as null and is filled in request().
     */
    public static void start(Context context, String phone, String password, String inviteCode, String code) {
        context.startActivity(new Intent(context, RegisterNameActivity.class)
                .putExtra("phone", phone)
                .putExtra("password", password)
                .putExtra("invite_code", inviteCode)
                .putExtra("code", code)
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
        return R.layout.account_register_name;
    }

    @Override
    protected void onCreate() {
        // Fills the carried fields from the intent before anything uses them.
        super.onCreate();
        rippleViewBorderLess(findViewById(R.id.close));
        shadow.setEnabled(false);
        submit.setEnabled(false);
    }

    @OnTextChanged(R.id.name)
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        submit.setEnabled(checkInput());
        String nameS = name.getText().toString().trim();
        // Counts the trimmed name, so " Ann " gives 3, formatted with name_count_form.
        nameCount.setText(String.format(getString(R.string.name_count_form), nameS.length()));
    }

    @Override
    public void request() {
        // Overwrites nameStr with the current field text just before sending.
        nameStr = name.getText().toString().trim();

        // The verification code typed in RegisterCodeActivity reaches the server here, together
        // with the other carried values.
        addDisposable(ServiceFactory.create(UserApi.class)
                .createAccount(phoneStr, passwordStr, inviteCodeStr, codeStr, nameStr)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onCreateAccount, this::onError));
    }

    @OnClick(R.id.submit)
    public void submit() {
        request();
    }
}
