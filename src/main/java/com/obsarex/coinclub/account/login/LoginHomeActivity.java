/*
 * Full-screen entry screen offering sign up, log in or close. Each button, bound through its
 * @OnClick method, either opens the matching screen or finishes this one.
 */
package com.obsarex.coinclub.account.login;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.register.RegisterPhoneActivity;

public class LoginHomeActivity extends BaseActivity {

    public static void start(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets start() be called with a context that is not an activity,
        // such as the application.
        context.startActivity(new Intent(context, LoginHomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void config() {
        isFullScreen = true;
    }

    @Override
    protected void onCreate() {
        // Gives the close button a borderless ripple as touch feedback.
        rippleViewBorderLess(findViewById(R.id.close));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_login_home;
    }

    @OnClick(R.id.sign_up)
    public void signUp() {
        RegisterPhoneActivity.start(this);
    }

    @OnClick(R.id.login)
    public void login() {
        LoginActivity.start(this);
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }
}
