/*
 * First step of phone binding: the user enters a phone number and a password and picks a region
 * code. Submitting opens BindMobileCodeActivity with the region code joined to the cleaned number,
 * plus the trimmed password. Submit and its shadow frame turn on only while both fields pass
 * checkInput. The region code shown comes from the region picker's result, a stored preference, or
 * RegionHelper, and the phone field is prefilled from a stored preference.
 */
package com.obsarex.coinclub.account.bind;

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

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.regions.RegionsActivity;
import com.obsarex.ui.RegionHelper;

public class BindMobilePhoneActivity extends BaseActivity {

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

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindMobilePhoneActivity.class));
    }

    @Override
    protected void config() {
        isFullScreen = true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.account_bind_mobile_phone;
    }

    @Override
    protected void onCreate() {
        rippleViewBorderLess(findViewById(R.id.close));

        // Prefills only when a number was stored; otherwise the field keeps its layout contents.
        String phoneStr = PreferenceUtil.getString(this, "phone");
        if (!TextUtils.isEmpty(phoneStr)) {
            phone.setText(phoneStr);
        }

        // Submit starts off even with a prefilled number, because checkInput also needs a
        // password.
        shadow.setEnabled(false);
        submit.setEnabled(false);
    }

    /**
     * Both fields share one handler, so an edit to either re-checks the whole form.
     */
    @OnTextChanged(value = {R.id.phone, R.id.password}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        shadow.setEnabled(checkInput());
        submit.setEnabled(checkInput());
    }

    private boolean checkInput() {
        boolean havePhone = !TextUtils.isEmpty(phone.getText().toString().trim());
        // The password needs at least 6 characters after trimming: "abc12" (5) keeps submit off,
        // while " abc123 " (6 after trimming) turns it on.
        boolean havePassword = !TextUtils.isEmpty(password.getText().toString().trim()) && password.getText().toString().trim().length() >= 6;
        return (havePhone && havePassword);
    }

    @OnClick(R.id.close)
    public void close() {
        // Both fields are handled because either one may hold focus.
        InputUtils.hideKeyboard(phone);
        InputUtils.hideKeyboard(password);
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        InputUtils.hideKeyboard(phone);
        InputUtils.hideKeyboard(password);
        request();
    }

    @Override
    public void request() {
        // No network call happens here; the form is only collected and passed on to the code
        // screen.
        String code = areaCode.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String passwordStr = password.getText().toString().trim();

        // Spaces and dashes are stripped from the number, and the area code is prepended with no
        // separator: "+1" and "555 123-4567" give "+15551234567".
        BindMobileCodeActivity.start(BindMobilePhoneActivity.this,
                code + (TextUtils.isEmpty(phoneStr) ? phoneStr : phoneStr.replace(" ", "").replace("-", "")),
                passwordStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only RESULT_OK with request code 1000 is handled here. A null data intent returns
        // without calling super, and every other result goes to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data == null) {
                return;
            }
            String code = data.getStringExtra("region_code");
            areaCode.setText(code);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A stored region code wins, and RegionHelper fills areaCode only when none is stored.
        // This runs on every resume, not just the first.
        String code = PreferenceUtil.getString(this, "region_code");
        if (!TextUtils.isEmpty(code)) {
            areaCode.setText(code);
            return;
        }

        RegionHelper.loadRegionCode(this, areaCode);
    }

    @Override
    protected void onBackClick(View v) {
        InputUtils.hideKeyboard(phone);
        InputUtils.hideKeyboard(password);
        super.onBackClick(v);
    }

    @OnClick(R.id.regions_layout)
    public void regionCode() {
        // The picked code comes back through onActivityResult.
        RegionsActivity.startForResult(this);
    }
}
