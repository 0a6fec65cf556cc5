/*
 * Lets a signed-in user change their password by entering the current password, a new one and a
 * confirmation. Each edit re-checks the three fields and enables the submit button and its shadow
 * only when every trimmed value has at least 6 characters. Submitting hides the keyboard, rejects
 * a confirmation that differs from the new password, and otherwise sends the reset request. On
 * success the user is sent to the login screen, the stored token and user are cleared, and this
 * screen closes. Eye icons switch the new and confirm fields between hidden and visible text.
 */
package com.obsarex.coinclub.account.reset;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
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
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.forgot.FindPasswordVerifyActivity;
import com.obsarex.coinclub.account.login.LoginActivity;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.account.User;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.current_password)
    EditText curPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.verify_password)
    EditText verPassword;
    @BindView(R.id.new_eye)
    ImageView newEye;
    @BindView(R.id.verify_eye)
    ImageView verEye;
    /**
     * Enabled and disabled together with submit, so the two always show the same state.
     */
    @BindView(R.id.shadow)
    FrameLayout shadow;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    protected int contentLayoutId() {
        return R.layout.account_reset_password;
    }

    @Override
    protected void onCreate() {
        rippleViewBorderLess(findViewById(R.id.close));
        // Both start disabled because the fields are empty at launch and the watchers only react
        // to later edits.
        shadow.setEnabled(false);
        submit.setEnabled(false);
    }

    /**
     * Runs on every change in any of the three fields, so the button state always follows the
     * latest text.
     */
    @OnTextChanged({R.id.current_password, R.id.new_password, R.id.verify_password})
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        submit.setEnabled(checkInput());
    }
    /**
     * True only when each trimmed field has at least 6 characters; for example "abc12 " trims to
     * "abc12", length 5, so the result is false.
     */
    private boolean checkInput() {
        if(TextUtils.isEmpty(curPassword.getText().toString().trim())||
                TextUtils.isEmpty(newPassword.getText().toString().trim())||
                TextUtils.isEmpty(verPassword.getText().toString().trim())){
            return false;
        }
        if(curPassword.getText().toString().trim().length()<6 ||
                newPassword.getText().toString().trim().length()<6 ||
                verPassword.getText().toString().trim().length()<6){
            return false;
        }
        return true;
    }

    @OnClick(R.id.new_eye)
    public void newEye() {
        // The icon's selected state records whether the text is shown: the first tap reveals it,
        // the next hides it again.
        if(!newEye.isSelected()){
            newPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
            newEye.setSelected(true);
        }else {
            // setInputType replaces the whole type, so hiding must set the text class and the
            // password variation together.
            newPassword.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newEye.setSelected(false);
        }
    }

    @OnClick(R.id.verify_eye)
    public void verEye() {
        if(!verEye.isSelected()){
            verPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
            verEye.setSelected(true);
        }else {
            verPassword.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
            verEye.setSelected(false);
        }
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @OnClick(R.id.forgot_password)
    public void forgot() {
        FindPasswordVerifyActivity.start(this);
    }

    @OnClick(R.id.submit)
    public void submit() {
        // All three fields are told to hide the keyboard because any of them may hold focus.
        InputUtils.hideKeyboard(curPassword);
        InputUtils.hideKeyboard(newPassword);
        InputUtils.hideKeyboard(verPassword);
        request();
    }


    // 重置密码相关
    @Override
    public void request() {
        // Values are trimmed the same way as in checkInput, so the lengths that were checked match
        // the values sent.
        String curPwd = curPassword.getText().toString().trim();
        String newPwd = newPassword.getText().toString().trim();
        String verifyPwd = verPassword.getText().toString().trim();
        // A mismatch such as "secret1" against "secret2" shows a toast and returns before
        // showProgress, so no progress indicator is left to hide.
        if (!newPwd.equals(verifyPwd)) {
            ToastUtil.showToast(getString(R.string.password_not_match));
            return;
        }
        showProgress();
        // The API takes the new password before the current one; failures go to onError and the
        // subscription is registered through addDisposable.
        addDisposable(ServiceFactory.create(UserApi.class)
                .resetPassword(MyApplication.initDeviceId(), newPwd, curPwd)
                .compose(RxTransformers.networkTransformer())
                .subscribe(obj -> onResetPassword(obj), this::onError));
    }
    /**
     * The response body is ignored; clearing the token and user means the old session cannot be
     * reused and the user must log in again.
     */
    private void onResetPassword(Object obj) {
        hideProgress();
        LoginActivity.start(this);
        MyApplication.setToken("");
        MyApplication.setUser(new User());
        finish();
    }


    /**
     * Starts this screen from any context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }
}
