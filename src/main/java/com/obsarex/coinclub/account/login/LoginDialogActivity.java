/*
 * Login chooser offering Google, Facebook and phone, plus links to terms and privacy pages from
 * the app config. Google and Facebook are handed to LoginManager, and a success posts
 * ToggleEvent(true) and closes this screen. The phone option goes through mobileLogin, which picks
 * either Account Kit or CheckPhoneActivity. An Account Kit result returns in onActivityResult, and
 * its token goes to UserApi.directLoginWithAccountKit; a raw response of type 1002 routes to
 * RegisterAccountKitActivity through handleRawData, while a successful login ends in onLogin.
 * Runtime permission prompts are chained as OnCompleteListener steps keyed by request code.
 */
package com.obsarex.coinclub.account.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.gyf.barlibrary.BarParams;
import com.gyf.barlibrary.ImmersionBar;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.CheckPhoneActivity;
import com.obsarex.coinclub.account.register.RegisterAccountKitActivity;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.coinclub.model.account.Login;
import com.obsarex.coinclub.model.account.Phone;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.common.web.BrowserActivity;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.coinclub.startup.LoginManager;
import com.obsarex.coinclub.startup.PushRegistrar;
import com.obsarex.ui.RegionHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginDialogActivity extends BaseActivity {
    /**
     * account kit 请求时的code
     */
    private static final int FRAMEWORK_REQUEST_CODE = 2018;

    /**
     * Permission request codes start at 4000 and go up by one per request, so each pending request
     * gets its own key in permissionsListeners.
     */
    private int nextPermissionsRequestCode = 4000;
    /**
     * Each entry lives from the moment its request is made until the result arrives or the
     * rationale dialog is declined.
     */
    private final Map<Integer, OnCompleteListener> permissionsListeners = new HashMap<>();
    /**
     * This holds the Account Kit token from onActivityResult so handleRawData can pass it to
     * registration after the server replies.
     */
    private String facebookAccessToken;
    /**
     * 在api23以上检查权限，未授予时才请求，需要时先显示说明对话框
     */
    @TargetApi(23)
    private void checkRequestPermissions(final String permission,
                                         final @StringRes int title,
                                         final @StringRes int message,
                                         final OnCompleteListener listener
                                        ) {
        // When the permission is already granted, the listener runs at once and no request code is
        // used up.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.onComplete();
            }
        } else {
            // The code is read before the increment, so the first request uses 4000 and the next
            // uses 4001.
            final int requestCode = nextPermissionsRequestCode;
            ++nextPermissionsRequestCode; //递增

            // The listener is stored before any dialog or request, so onRequestPermissionsResult
            // can find it; a null listener may be stored, and then the result does nothing.
            permissionsListeners.put(requestCode, listener);
            // With a rationale, the positive button makes the request and the negative button
            // removes the listener, so the chain stops and nothing further runs.
            if (shouldShowRequestPermissionRationale(permission)) {
                new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> requestPermissions(
                                new String[]{permission}, requestCode))
                        .setNegativeButton(android.R.string.no, (dialog, which)
                                -> permissionsListeners.remove(requestCode))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
        }
    }

    /**
     * api23以下无需运行时权限，直接继续
     */
    private void requestPermissions(final String permission,
                                    final @StringRes int title,
                                    final @StringRes int message,
                                    final OnCompleteListener listener) {
        // Below API 23 permissions are granted at install, so the chain continues straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        checkRequestPermissions(permission, title, message, listener);
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The entry is removed whatever the outcome, so each code is used once. The listener runs
        // only if the first result is a grant; a denial or an empty result quietly ends the chain.
        OnCompleteListener listener = permissionsListeners.remove(requestCode);
        if (listener != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.onComplete();
        }
    }

    private boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                == ConnectionResult.SUCCESS;
    }

    private boolean canReadSmsWithoutPermission() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.googleLayout)
    RelativeLayout RelativeLayout;
    @BindView(R.id.facebookLayout)
    RelativeLayout facebookLayout;
    @BindView(R.id.mobileLayout)
    RelativeLayout mobileLayout;
    @BindView(R.id.term_of_service)
    TextView termOfService;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    /**
     * 错误计数，错误次数达到2次之后就不再走account kit的流程了
     */
    public  static int errorCount = 0;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginDialogActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @OnClick({R.id.close, R.id.googleLayout, R.id.facebookLayout, R.id.mobileLayout,
            R.id.term_of_service, R.id.privacy_policy
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.googleLayout:
                // On failure the screen stays open and no message is shown here.
                LoginManager.newLoginManager(this).login(new LoginManager.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new ToggleEvent(true));
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.facebookLayout:
                LoginManager.newLoginManager(this).loginWithFacebook(new LoginManager.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new ToggleEvent(true));
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;

            case R.id.privacy_policy:
                AppConfigMy appConfigMy = MyApplication.getAppConfig();
                // App config may not be loaded yet; in that case tapping the link does nothing.
                if (appConfigMy != null) {
                    BrowserActivity.start(this,
                            appConfigMy.getPolicyUrl(), getString(R.string.privacy_policy_my));
                }
                break;
            case R.id.term_of_service:
                AppConfigMy configMy = MyApplication.getAppConfig();
                if (configMy != null) {
                    BrowserActivity.start(this,
                            configMy.getTermsUrl(), getString(R.string.terms_of_service_my));
                }

                break;
            case R.id.mobileLayout:

                mobileLogin();

                break;

            default:
                break;
        }

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.dialog_login2;
    }

    @Override
    protected void onCreate() {

        //隐藏掉应用顶部的状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Reflection reads ImmersionBar's private mBarParams and sets its status bar view height
        // to 0. A missing field, or a null status bar view, is caught and printed, and the screen
        // still opens.
        try {
            Field field = immersionBar.getClass().getDeclaredField("mBarParams");
            field.setAccessible(true);
            final BarParams param = (BarParams) field.get(immersionBar);
            param.statusBarView.getLayoutParams().height = 0;
            field.setAccessible(false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    public  void loginFromAccount(final LoginType loginType) {

        // The intent asks AccountKitActivity for a TOKEN response and carries the built
        // configuration as its extra.
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration
                        .AccountKitConfigurationBuilder(
                        loginType,
                        AccountKitActivity.ResponseType.TOKEN);
        configurationBuilder.setReadPhoneStateEnabled(false);
        configurationBuilder.setReceiveSMS(false);
        final AccountKitConfiguration configuration = configurationBuilder.build();
        intent.putExtra(com
                .facebook
                .accountkit
                .ui
                .AccountKitActivity
                .ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configuration);

        // The base step starts AccountKitActivity with FRAMEWORK_REQUEST_CODE. In the PHONE case,
        // each wrap puts a permission request in front of the current step, so the last wrap runs
        // first. When both apply, READ_PHONE_STATE is asked, then RECEIVE_SMS, then the launch; a
        // denial at any step stops the launch.
        OnCompleteListener onCompleteListener = ()
                -> startActivityForResult(intent, FRAMEWORK_REQUEST_CODE);

        switch (loginType) {
            case PHONE: {
                if (configuration.isReceiveSMSEnabled() && !canReadSmsWithoutPermission()) {
                    final OnCompleteListener nextListener = onCompleteListener;
                    onCompleteListener = () -> requestPermissions(
                            Manifest.permission.RECEIVE_SMS,
                            R.string.permissions_receive_sms_title,
                            R.string.permissions_receive_sms_message,
                            nextListener);
                }
                if (configuration.isReadPhoneStateEnabled() && !isGooglePlayServicesAvailable()) {
                    final OnCompleteListener nextListener = onCompleteListener;
                    onCompleteListener = () -> requestPermissions(
                            Manifest.permission.READ_PHONE_STATE,
                            R.string.permissions_read_phone_state_title,
                            R.string.permissions_read_phone_state_message,
                            nextListener);
                }

            }
            break;

            default: {
            }
            break;
        }
        // The event is logged before the chain runs, so it counts even when a permission is later
        // denied.
        MobclickAgent.onEvent(this, "use_account_kit");
        onCompleteListener.onComplete();

    }

    /**
     * 手机登陆流程，首先通过国家白名单进行判断，是否需要走account kit
     * 通过开关来进行控制
     * 不走account kit时进入CheckPhoneActivity继续校验
     */
    public void mobileLogin() {
        AppConfigMy appConfigMy = MyApplication.getAppConfig();

        String regionCode = RegionHelper.getRegionCode(this);
        boolean useAccountKit = false;
        if (appConfigMy != null) {
            // Account Kit is used only if the config is present, its switch equals 1, and the
            // current region code is not in the country whitelist.
            useAccountKit = (appConfigMy.getAccountKitSwitch() == 1);

            if (useAccountKit) {
                if (appConfigMy.getCountryWhitelist() != null) {
                    for (String code : appConfigMy.getCountryWhitelist()) {
                        if (regionCode.equals(code)) {
                            useAccountKit = false;
                            break;
                        }
                    }
                }
            }


        }

        if (useAccountKit) {
            // errorCount is static, so failures are shared across instances for the life of the
            // process. With the switch on and the region not whitelisted, counts 0 and 1 still go
            // to Account Kit, while 2 or more fall back to CheckPhoneActivity.
            if (errorCount < 2) {
                useAccountKit = true;
            } else {
                useAccountKit = false;
            }
        }

        if (useAccountKit) {
            loginFromAccount(LoginType.PHONE);
        } else {
            // This is also the path whenever the app config is null.
            CheckPhoneActivity.start(this);

        }
    }

    //权限请求完成后的回调
    private interface OnCompleteListener {
        /**
         * Each step either does the final action or requests a permission and then runs the step
         * it wraps, once the permission is granted.
         */
        void onComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every result; only Account Kit's request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode != FRAMEWORK_REQUEST_CODE) {
            return;
        }

        // A null result, a cancel, an error and a missing token each end quietly. Only an error
        // increments errorCount and logs its event, which moves later phone logins toward
        // CheckPhoneActivity.
        final AccountKitLoginResult loginResult = com.facebook.accountkit.AccountKit.loginResultWithIntent(data);
        if (loginResult == null) {
            return;
        }
        if (loginResult.wasCancelled()) {
            //user cancel the login flow
            return;
        }
        if (loginResult.getError() != null) {
            // 引入错误计数，进行的统计
            errorCount++;

            MobclickAgent.onEvent(this, "account_kit_send_code_error");

            return;
        }

        final AccessToken accessToken = loginResult.getAccessToken();
        if (accessToken == null) {
            return;
        }

        // The token is stored before the call, because handleRawData needs it if the server sends
        // the user to registration.
        this.facebookAccessToken = accessToken.getToken();
        showProgress();

        // createWithListener routes raw responses to handleRawData; a parsed success goes to
        // onLogin, and a failure goes to onError.
        addDisposable(ServiceFactory.createWithListener(UserApi.class, this::handleRawData)
                .directLoginWithAccountKit(facebookAccessToken)
                .compose(RxTransformers.networkTransformer())
                .subscribe(loginModel -> onLogin(loginModel), this::onError));

    }


    /**
     * 接口定义了api服务器返回的原生的数据包
     *
     * @param type    接口类型
     * @param rawData api服务器响应原始数据
     * @param message 消息
     */
    public void handleRawData(int type, String rawData, String message) {

        // Progress is hidden for any raw response type. For type 1002 the body is parsed as Phone
        // and passed with the stored token to registration; an unparsable body gives an empty
        // number.
        hideProgress();

        if (type == 1002) {
            Phone phone = JsonUtils.fromJson(rawData, Phone.class);
            final String phoneNumber = phone == null ? "" : phone.getPhone();
            RegisterAccountKitActivity.start(this, facebookAccessToken, phoneNumber);
        }

    }

    private void onLogin(Login login) {

        // Unlike LoginActivity's version, this one neither saves the phone preference nor closes
        // other login screens before finishing.
        hideProgress();

        MyApplication.setToken(login.getToken());
        MyApplication.setUser(login.getUser());

        AppConfigLoader.loadAppConfig();

        ToastUtil.showToast(getString(R.string.login_success));
        EventBus.getDefault().post(new ToggleEvent(true));
        finish();
        PushRegistrar.registerPushTokens();
    }


}
