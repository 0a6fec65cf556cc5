/*
 * Application class that keeps the signed-in user, the app config and the token in static fields
 * shared by the whole process, and starts the crash, analytics, attribution, push and ad SDKs.
 * Each getter loads its field from preferences on first use and falls back to an empty object.
 * Each setter writes the field and its preference key together, so later reads, even in a new
 * process, see the same value. onCreate runs the SDK setup in a fixed order, and the memory
 * callbacks pass pressure signals to Glide.
 */
package com.obsarex.coinclub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.obsarex.baselib.BaseApplication;
import com.obsarex.baselib.network.api.ApiErrorListener;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.coinclub.helper.ApiErrorHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.g;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends BaseApplication {

    /**
     * The cached pool adds threads as tasks arrive and reuses idle ones, while the single pool
     * runs its tasks one at a time in submission order.
     */
    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Process-wide caches, null until a setter runs or the matching getter loads them from
     * preferences.
     */
    private static User user;
    private static AppConfigMy appConfig;
    private static String token;

    /**
     * Writes to the "user" key, the same key getUserInfo reads, so the value survives a restart.
     */
    public static void setUser(User mUser) {
        user = mUser;
        PreferenceUtil.putObject(MyApplication.getAppContext(), "user", user);
    }

    public static void setAppConfig(AppConfigMy appConfig) {
        MyApplication.appConfig = appConfig;
        PreferenceUtil.putObject(MyApplication.getAppContext(), "app_config", appConfig);
    }

    public static void setToken(String token) {
        MyApplication.token = token;
        PreferenceUtil.putString(MyApplication.getAppContext(), "token", token);
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Returns the token stored by setToken. The "token" preference is read only when the in-memory
     * value is null or empty.
     */
    public static String initDeviceId() {
        if (TextUtils.isEmpty(token)) {
            token = PreferenceUtil.getString3(getAppContext(), "token");
        }
        return token;
    }

    /**
     * Never returns null: it tries memory, then the "user" preference, then a new User. That empty
     * User is cached but not saved, so a new process tries preferences again.
     */
    public static User getUserInfo() {
        if (user == null) {
            user = PreferenceUtil.getObject(MyApplication.getAppContext(), "user", User.class);
        }
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * Uses the same order as getUserInfo. When nothing is stored, an empty config is cached before
     * the loader starts, so later calls in this process return that object without starting the
     * loader again.
     */
    public static AppConfigMy getAppConfig() {
        if (appConfig == null) {
            appConfig = PreferenceUtil.getObject(MyApplication.getAppContext(), "app_config", AppConfigMy.class);
        }
        if (appConfig == null) {
            appConfig = new AppConfigMy();
            AppConfigLoader.loadAppConfig();
        }
        return appConfig;
    }

    /**
     * A fresh empty User counts as logged out, because only a non-empty user id counts.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserInfo().getUserId());
    }

    /**
     * When this returns false, the login dialog has already been opened from the application
     * context.
     */
    public static boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        }
        LoginDialogActivity.start(MyApplication.getAppContext());
        return false;
    }

    /**
     * Returns true only for a process with this pid and exactly the package name, so a process
     * whose name has a suffix gets false. A missing ActivityManager also gives false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public ApiErrorListener getErrorListener() {
        return new ApiErrorHandler(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Loads the class so that its static initializer runs
        try {
            Class.forName("com.obsarex.coinclub.config.AppConfig");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // This flag is read only after the forced class load above. Crash reporting and analytics
        // start only when debug is off.
        if (!com.obsarex.coinclub.config.AppConfig.debugEnabled) {
            // 腾讯Bugly
            com.tencent.bugly.crashreport.CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

            UMConfigure.setLogEnabled(false);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "CoinClub-org", 1, null);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }

        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.a(false);
        FacebookSdk.sdkInitialize(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder b = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(b.build());
            b.detectFileUriExposure();
        }
        // Every callback body is empty, so conversion data and errors are dropped.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void b(Map<String,String> conversionData) {
            }

            @Override
            public void a(String errorMessage) {
            }

            @Override
            public void a(Map<String,String> conversionData) {
            }
        };
        AppsFlyerLib.getInstance().registerConversionListener(this, conversionDataListener);
        // Tracking starts after the listener is registered, so its callbacks are already in place.
        AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");

        // 小米推送
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            if (isMainProcess()) {
                // Runs only in the main process. The logger below is installed in every process
                // that reaches this block.
                g.a(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
            }
            // Sends each message, with any throwable, to the debug log under the tag "xiaomi".
            com.xiaomi.channel.commonutils.b.a_2 newLogger = new com.xiaomi.channel.commonutils.b.a_2() {
                @Override
                public void a(String content) {
                    Log.d("xiaomi", content);
                }

                @Override
                public void a(String content, Throwable t) {
                    Log.d("xiaomi", content, t);
                }
            };
            com.xiaomi.mipush.sdk.e.a(this, newLogger);
        }

        // facebook
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's memory cache when memory is low. onTrimMemory below passes the level on,
        // so Glide frees memory in proportion to it.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }
}
