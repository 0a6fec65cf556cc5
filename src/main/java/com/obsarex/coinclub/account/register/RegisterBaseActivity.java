/*
 * Shared base for the phone sign-up screens. onCreate copies the phone, password, invite code,
 * verification code and name extras into fields, and both absent and empty extras become null.
 * Subclasses must call super.onCreate() before reading these fields.
 */
package com.obsarex.coinclub.account.register;

import android.text.TextUtils;

import com.obsarex.baselib.ui.BaseActivity;

public abstract class RegisterBaseActivity extends BaseActivity {

    protected String phoneStr;
    protected String passwordStr;
    protected String inviteCodeStr;
    protected String codeStr;
    protected String nameStr;

    @Override
    protected void onCreate() {
        String phone = getIntent().getStringExtra("phone");
        phoneStr = TextUtils.isEmpty(phone) ? null : phone;
        String password = getIntent().getStringExtra("password");
        passwordStr = TextUtils.isEmpty(password) ? null : password;
        String inviteCode = getIntent().getStringExtra("invite_code");
        inviteCodeStr = TextUtils.isEmpty(inviteCode) ? null : inviteCode;
        String code = getIntent().getStringExtra("code");
        codeStr = TextUtils.isEmpty(code) ? null : code;
        String name = getIntent().getStringExtra("name");
        nameStr = TextUtils.isEmpty(name) ? null : name;
    }

}
