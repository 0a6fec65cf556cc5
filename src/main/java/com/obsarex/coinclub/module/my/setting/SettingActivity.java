/*
 * Settings screen for the signed-in user. It shows which invite code, phone, Facebook and Google
 * accounts are linked, the push notification switch and the image cache size, and it has entries
 * for password reset and logout. Each onResume calls request, which fetches the Setting record and
 * passes it to bindSetting; the link rows read that stored record and do nothing until it has
 * arrived. For a logged-out user the account sections are hidden. The notification switch is kept
 * in step with the server through suppressNotifyEvent, which lets code change the switch without
 * its listener sending a new update.
 */
package com.obsarex.coinclub.module.my.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.glide.ImageCacheManager;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.bind.BindInvitationCodeActivity;
import com.obsarex.coinclub.account.bind.BindMobilePhoneActivity;
import com.obsarex.coinclub.account.reset.ResetPasswordActivity;
import com.obsarex.coinclub.api.PushApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.dialog.DialogHelper;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.model.my.Setting;
import com.obsarex.coinclub.startup.LoginManager;
import com.obsarex.common.blurring.BlurringActivity;
import com.obsarex.notification.NotificationChecker;

public class SettingActivity extends BlurringActivity {
    @BindView(R.id.marginView)
    View marginView;
    @BindView(R.id.bindLayout)
    ViewGroup bindLayout;
    @BindView(R.id.resetLayout)
    ViewGroup resetLayout;
    @BindView(R.id.logoutLayout)
    ViewGroup logoutLayout;
    @BindView(R.id.notifyLayout)
    ViewGroup notifyLayout;
    @BindView(R.id.notify_switch)
    SwitchCompat notify;
    @BindView(R.id.cache_sub)
    TextView cache;
    @BindView(R.id.invite_sub)
    TextView invite;
    @BindView(R.id.invite_arrow)
    ImageView inviteArrow;
    @BindView(R.id.mobile_sub)
    TextView mobile;
    @BindView(R.id.mobile_arrow)
    ImageView mobileArrow;
    @BindView(R.id.facebook_sub)
    TextView facebook;
    @BindView(R.id.facebook_arrow)
    ImageView facebookArrow;
    @BindView(R.id.google_sub)
    TextView google;
    @BindView(R.id.google_arrow)
    ImageView googleArrow;

    /**
     * Holds the dialog from the most recent cache or logout prompt, so the confirmed action can
     * dismiss it.
     */
    private DialogHelper confirmDialog;
    /**
     * Last Setting received from the server; null until the first response.
     */
    private Setting setting;
    /**
     * Set to true just before code calls setChecked with a changed value, so checkedChanged skips
     * that one callback and clears the flag itself.
     */
    private boolean suppressNotifyEvent;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    private void bindSetting(Setting setting) {
        if (setting == null) {
            return;
        }
        this.setting = setting;
        // Each bind flag is nonzero when that account is linked. A linked row shows its value and
        // loses its arrow, since tapping it then does nothing; unlinked rows keep the layout's
        // text.
        if (this.setting.getBindInviteCode() != 0) {
            invite.setText(this.setting.getInviteCode());
            inviteArrow.setVisibility(View.GONE);
        }
        if (this.setting.getBindPhone() != 0) {
            mobile.setText(this.setting.getPhone());
            mobileArrow.setVisibility(View.GONE);
        }
        if (this.setting.getBindFacebook() != 0) {
            facebook.setText(this.setting.getFacebookNickname());
            facebookArrow.setVisibility(View.GONE);
        }
        if (this.setting.getBindGoogle() != 0) {
            google.setText(this.setting.getGoogleNickname());
            googleArrow.setVisibility(View.GONE);
        }
        // The server's value is also saved to the "notify" preference so it matches the switch.
        boolean isNotificationEnabled = this.setting.getNotification() != 0;
        // This must come before setChecked, because setChecked invokes the change listener
        // synchronously, and only when the state changes.
        suppressNotifyEvent = notify.isChecked() != isNotificationEnabled;
        notify.setChecked(isNotificationEnabled);
        // Leaves the flag false for the user's next toggle, whatever the listener did.
        suppressNotifyEvent = false;
        PreferenceUtil.putBoolean(this, "notify", isNotificationEnabled);
    }

    /**
     * Runs from the confirm dialog's button: it closes the dialog, clears the image cache and then
     * shows a zero size without measuring again.
     */
    private void clearCacheData(View v) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        ImageCacheManager.getInstance().clearAll(this);
        cache.setText("0.0Byte");
    }

    @Override
    protected int innerLayoutId() {
        return R.layout.my_setting_activity;
    }

    /**
     * Runs only after the server accepted the change. The preference is updated here, and the user
     * is prompted if system notifications are off for the app.
     */
    private void onNotifySaved(Object result) {
        PreferenceUtil.putBoolean(this, "notify", notify.isChecked());
        checkNotifyPermission();
    }

    /**
     * Dismisses the confirm dialog and shows progress before sending the logout request, which is
     * keyed by device id; failures go to onError.
     */
    private void requestLogout(View v) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        showProgress();
        addDisposable(ServiceFactory.create2(UserApi.class).logout(MyApplication.initDeviceId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(result -> onLogoutSuccess(result), throwable -> onError(throwable)));
    }

    /**
     * Clears the stored token and replaces the user with an empty User, then finishes every other
     * activity and this one.
     */
    private void onLogoutSuccess(Object loginResult) {
        hideProgress();
        MyApplication.setToken("");
        MyApplication.setUser(new User());
        MyApplication.finishOtherActivities(SettingActivity.class);
        finish();
    }

    /**
     * When the system has notifications disabled for the app, this offers to open the app-details
     * settings page. A failure to open it is printed rather than rethrown, and the dialog is not
     * shown if this activity is already finishing.
     */
    public void checkNotifyPermission() {
        if (!NotificationChecker.isEnabled(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.notify_denied));
            builder.setPositiveButton(
                    getString(R.string.allow),
                    (listenerDialog, which) -> {
                        Intent mIntent = new Intent();
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        try {
                            startActivity(mIntent);
                        } catch (Exception ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }
                    }
            );
            builder.setNegativeButton(
                    getString(R.string.disallow),
                    (listenerDialog, which) -> {
                    }
            );

            AlertDialog alertDialog = builder.create();
            if (!MyApplication.isActivityFinished(this)) {
                alertDialog.show();
            }
        }
    }

    /**
     * Starts Facebook linking only while the account is unlinked; on success, request reloads the
     * settings so the row updates.
     */
    @OnClick(R.id.facebook_layout)
    public void bindFacebook() {
        if (setting == null) {
            return;
        }
        if (setting.getBindFacebook() == 0) {
            LoginManager.newBindManager(this).loginWithFacebook(new LoginManager.LoginCallback() {
                @Override
                public void onFail() {
                    hideProgress();
                }

                @Override
                public void onSuccess() {
                    request();
                }
            });
        }
    }

    @OnClick(R.id.google_layout)
    public void bindGoogle() {
        if (setting == null) {
            return;
        }
        if (setting.getBindGoogle() == 0) {
            // Progress is shown here and hidden in both callbacks.
            showProgress();
            LoginManager.newBindManager(this).login(new LoginManager.LoginCallback() {
                @Override
                public void onFail() {
                    hideProgress();
                }

                @Override
                public void onSuccess() {
                    request();
                    hideProgress();
                }
            });
        }
    }

    /**
     * Opens the bind screen only while no code is linked, as bindMobile does for the phone;
     * onResume's request picks up the new state when the user comes back.
     */
    @OnClick(R.id.invite_layout)
    public void bindInvitationCode() {
        if (setting == null) {
            return;
        }
        if (setting.getBindInviteCode() == 0) {
            BindInvitationCodeActivity.start(this);
        }
    }

    @OnClick(R.id.mobile_layout)
    public void bindMobile() {
        if (setting == null) {
            return;
        }
        if (setting.getBindPhone() == 0) {
            BindMobilePhoneActivity.start(this);
        }
    }

    /**
     * Each change that is not suppressed is sent to the server as 1 or 0. If the request fails,
     * the switch is turned back. The flag is set only when the switch still shows isChecked,
     * because only then does setChecked fire this listener again.
     */
    @OnCheckedChanged(R.id.notify_switch)
    public void checkedChanged(CompoundButton buttonView, boolean isChecked) {
        if (suppressNotifyEvent) {
            suppressNotifyEvent = false;
            return;
        }
        addDisposable(ServiceFactory.create2(PushApi.class).updateNotificationSetting(
                MyApplication.getUserInfo().getUserId(), isChecked ? 1 : 0)
                .compose(RxTransformers.networkTransformer())
                .subscribe(result -> onNotifySaved(result), throwable -> {
                    suppressNotifyEvent = notify.isChecked() == isChecked;
                    notify.setChecked(!isChecked);
                    suppressNotifyEvent = false;
                }));
    }

    /**
     * Asks for confirmation before clearing; the blur is removed when the dialog closes, whether
     * or not the cache was cleared.
     */
    @OnClick(R.id.cache_layout)
    public void clearCache() {
        onBlurShown();
        confirmDialog = new DialogHelper();
        confirmDialog.showOutClearDialog(this, getString(R.string.clear_cache_alert), getString(R.string.clear_cache), v -> clearCacheData(v))
                .setOnDismissListener(dialog -> hideBlurring());
    }

    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.setting);
    }

    @OnClick(R.id.logout_layout)
    public void logout() {
        onBlurShown();
        confirmDialog = new DialogHelper();
        confirmDialog.showOutClearDialog(this, getString(R.string.log_out_alert), getString(R.string.log_out), v -> requestLogout(v))
                .setOnDismissListener(dialog -> hideBlurring());
    }

    /**
     * Shows the current cache size as reported by ImageCacheManager.
     */
    @Override
    protected void onCreate() {
        cache.setText(ImageCacheManager.getInstance().getCacheSize(this));
    }

    /**
     * Requesting on every resume refreshes the link state after the bind screens return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    /**
     * When logged in, fetches the settings and binds them. Otherwise shows the margin view and
     * hides the bind, reset, logout and notification sections.
     */
    @Override
    public void request() {
        if (MyApplication.isLoggedIn()) {
            addDisposable(ServiceFactory.create2(UserApi.class).getSetting(MyApplication.getUserInfo().getUserId())
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(setting -> bindSetting(setting), throwable -> onError(throwable)));
            return;
        }
        marginView.setVisibility(View.VISIBLE);
        bindLayout.setVisibility(View.GONE);
        resetLayout.setVisibility(View.GONE);
        logoutLayout.setVisibility(View.GONE);
        notifyLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.reset_layout)
    public void reset() {
        ResetPasswordActivity.start(this);
    }
}
