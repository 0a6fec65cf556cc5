/*
 * Phone-entry screen that asks the server whether a number is registered, then moves on to
 * registration or login. The area code comes from the saved "region_code" preference, from
 * RegionHelper when none is saved, or from the region picker's result. The phone field's text
 * watcher enables the next button only while the number is non-empty. next sends area code plus
 * cleaned number to checkAccount, and onCheck routes to the next screen and finishes this one.
 */
package com.obsarex.coinclub.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.login.LoginActivity;
import com.obsarex.coinclub.account.regions.RegionsActivity;
import com.obsarex.coinclub.account.register.RegisterPhoneActivity;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.account.Check;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.common.web.BrowserActivity;
import com.obsarex.ui.RegionHelper;
import com.umeng.analytics.MobclickAgent;

public class CheckPhoneActivity extends BaseActivity {
    @BindView(R.id.area_code)
    TextView areaCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.shadow)
    FrameLayout shadow;
    @BindView(R.id.next)
    TextView next;

    /**
     * The text is trimmed first, so a field holding only spaces counts as empty and keeps the
     * button disabled.
     */
    private boolean checkInput() {
        String phoneNumber = phone.getText().toString().trim();
        return !TextUtils.isEmpty(phoneNumber);
    }

    /**
     * Type 1 passes area code plus phone, without spaces and dashes as checked, to registration,
     * while type 2 passes only the phone as typed to login, which adds its own area code. Any other
     * type, or null, leaves this screen open.
     */
    private void onCheck(Check check) {
        // Balances the showProgress call made in next.
        hideProgress();
        if (check != null) {
            if (check.getType() == 1) {
                RegisterPhoneActivity.start(this, areaCode.getText().toString().trim() + phone.getText().toString().trim().replace(" ", "").replace("-", ""));
                finish();
            } else if (check.getType() == 2) {
                LoginActivity.start(this, phone.getText().toString().trim());
                finish();
            }
        }
    }

    public static void start(final Context context) {
        context.startActivity(new Intent(context, CheckPhoneActivity.class));
    }

    @OnClick(R.id.close)
    public void close() {
        InputUtils.hideKeyboard(phone);
        finish();
    }

    @Override
    protected void config() {
        isFullScreen = true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_check_phone;
    }

    @OnClick(R.id.next)
    public void next() {
        // The area code is sent exactly as shown, while the number loses spaces and dashes: "+1"
        // with "555 123-4567" is checked as "+15551234567".
        final String countryCode = areaCode.getText().toString().trim();
        String phoneNumber = phone.getText().toString().trim();
        // Progress is shown before the request. The empty check below still runs even though an
        // empty number leaves the button disabled.
        showProgress();
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.replace(" ", "");
            phoneNumber = phoneNumber.replace("-", "");
        }
        // Registered through addDisposable, so the request belongs to this activity's disposables.
        // Failures go to onError and never reach onCheck.
        addDisposable(ServiceFactory.create2(UserApi.class).checkAccount(countryCode + phoneNumber)
                .compose(RxTransformers.<Check>networkTransformer())
                .subscribe(check -> {
                    onCheck(check);
                }, this::onError));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result with request code 1000 is handled here. A null intent leaves
        // the area code unchanged, and every other result goes to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data == null) {
                return;
            }
            String code = data.getStringExtra("region_code");
            areaCode.setText(code);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate() {
        rippleViewBorderLess(findViewById(R.id.close));
        // A saved region code wins over the one RegionHelper would fill in.
        String code = PreferenceUtil.getString3(this, "region_code");
        if (!TextUtils.isEmpty(code)) {
            areaCode.setText(code);
        } else {
            RegionHelper.loadRegionCode(this, areaCode);
        }
        // Both start disabled and are enabled only by onTextChanged once a non-empty number is
        // typed.
        shadow.setEnabled(false);
        next.setEnabled(false);
        MobclickAgent.onEvent(this, "use_phone_login");
    }

    @OnTextChanged(R.id.phone)
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        next.setEnabled(checkInput());
    }

    @OnClick(R.id.privacy_policy)
    public void privacyPolicy() {
        // If the policy URL is empty the tap does nothing; termsOfService below follows the same
        // rule.
        AppConfigMy appConfig = MyApplication.getAppConfig();
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getPolicyUrl())) {
            BrowserActivity.start(this, appConfig.getPolicyUrl(), getString(R.string.privacy_policy_my));
        }
    }

    @OnClick(R.id.regions_layout)
    public void regionCode() {
        RegionsActivity.startForResult(this);
    }

    @OnClick(R.id.term_of_service)
    public void termsOfService() {
        AppConfigMy appConfig = MyApplication.getAppConfig();
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getTermsUrl())) {
            BrowserActivity.start(this, appConfig.getTermsUrl(), getString(R.string.terms_of_service_my));
        }
    }
}
