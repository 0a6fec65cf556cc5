/*
 * Screen where the signed-in user types an invitation code and submits it for binding to their
 * account. Each edit of the code field turns the next button and its shadow frame on or off
 * together. Tapping next sends the trimmed code with the current user id through UserApi, and the
 * screen closes when that call succeeds.
 */
package com.obsarex.coinclub.account.bind;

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
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.UserApi;

public class BindInvitationCodeActivity extends BaseActivity {

    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.shadow)
    FrameLayout shadow;
    @BindView(R.id.next)
    TextView next;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindInvitationCodeActivity.class));
    }

    @Override
    protected void config() {
        isFullScreen = true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_bind_invitation_code;
    }

    @Override
    protected void onCreate() {
        rippleViewBorderLess(findViewById(R.id.close));
        // Both start disabled because the code field starts empty, and onTextChanged keeps them in
        // step after that.
        shadow.setEnabled(false);
        next.setEnabled(false);
    }

    @OnTextChanged(value = R.id.invite_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        next.setEnabled(checkInput());
    }

    /**
     * Whitespace counts as empty, so an entry of only spaces keeps next disabled.
     */
    private boolean checkInput() {
        return !TextUtils.isEmpty(inviteCode.getText().toString().trim());
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @OnClick(R.id.next)
    public void next() {
        // Trimmed the same way checkInput tests it, so the code sent has no leading or trailing
        // spaces.
        String inviteCodeStr = inviteCode.getText().toString().trim();

        showProgress();
        // The subscription is registered with addDisposable. Errors go to the inherited onError
        // instead of onBindInviteCode.
        addDisposable(ServiceFactory.create(UserApi.class)
                .bindInviteCode(MyApplication.getUserInfo().getUserId(),
                        inviteCodeStr)
                .compose(RxTransformers.networkTransformer())
                .subscribe(o -> onBindInviteCode(o), this::onError));
    }

    /**
     * The response body is ignored. Success alone hides the progress that next() showed and closes
     * the screen.
     */
    private void onBindInviteCode(Object o) {
        hideProgress();
        finish();
    }

}
