/*
 * Hosts the main screen: a bottom navigation bar that switches among five tab fragments, each
 * created on first use and cached in a map keyed by its title string resource. onCreate starts
 * network requests for app config, version info and an ongoing activity, and their results go to
 * handleAppConfig, showVersionUpdate and showActivityData. It also chooses between a cached splash
 * ad and a deferred activity-ad dialog, routes a notification payload, and connects the socket
 * that onDestroy disconnects. startLogin either launches Account Kit, whose result
 * onActivityResult exchanges for a backend token, or opens a phone-check screen. Runtime
 * permission checks are chained as PermissionCallback lambdas, stored by request code until
 * onRequestPermissionsResult runs them.
 */
package com.obsarex.coinclub.main;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.FileUtils;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.SaltedHash;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.util.SystemUtil;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.GameActivityFragment;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.account.CheckPhoneActivity;
import com.obsarex.coinclub.account.login.LoginDialogActivity;
import com.obsarex.coinclub.account.register.RegisterAccountKitActivity;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.coinclub.helper.DeepLinkRouter;
import com.obsarex.coinclub.startup.AppConfigLoader;
import com.obsarex.coinclub.startup.PushRegistrar;
import com.obsarex.coinclub.api.ActivityApi;
import com.obsarex.coinclub.api.MessageApi;
import com.obsarex.coinclub.api.SystemApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.launcher.AdActivity;
import com.obsarex.coinclub.model.account.Login;
import com.obsarex.coinclub.model.account.Phone;
import com.obsarex.coinclub.model.activity.ActivityBean;
import com.obsarex.coinclub.model.activity.ActivityData;
import com.obsarex.coinclub.model.notification.Notify;
import com.obsarex.coinclub.model.notification.NotifyCount;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.coinclub.model.system.AppConfigMyData;
import com.obsarex.coinclub.model.system.FlashScreen;
import com.obsarex.coinclub.model.system.FlashScreenList;
import com.obsarex.coinclub.model.system.Version;
import com.obsarex.coinclub.model.system.VersionData;
import com.obsarex.coinclub.module.home.HomeFragment;
import com.obsarex.coinclub.module.market.MarketHomeFragment;
import com.obsarex.coinclub.module.my.MyFragment;
import com.obsarex.coinclub.module.task.TaskFragment;
import com.obsarex.coinclub.module.task.TaskTurntableActivity;
import com.obsarex.coinclub.socket.SocketManager;
import com.obsarex.common.fullscreen.FullScreenActivity;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.coinclub.dialog.DialogHelper;
import com.obsarex.coinclub.dialog.PictureDialog;
import com.obsarex.coinclub.dialog.recommend.RecommendDialogController;
import com.obsarex.ui.NavigationBadgeHelper;
import com.obsarex.ui.RegionHelper;
import com.obsarex.support.ImageLoader;
import com.obsarex.notification.NotificationChecker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends FullScreenActivity {

  /**
   * Index in this array is the tab position used by switchTab and getFragment: 0 home, 1 market, 2
   * prediction, 3 task, 4 my. The string resource id is also the key in fragments and the fragment
   * tag. selectTabDelayed and coinTask look up menu items by the same index, so the menu order
   * must match.
   */
  private static int[] TAB_TITLES = {
      R.string.title_home, R.string.title_market, R.string.title_prediction, R.string.title_task,
      R.string.title_my
  };
  /**
   * Result code that onActivityResult treats as a return from the activity page, re-arming the
   * activity ad dialog.
   */
  private static final int REQUEST_ACTIVITY = 2000;
  /**
   * Passed to startActivityForResult in startAccountKitLogin; onActivityResult ignores every other
   * code after the REQUEST_ACTIVITY branch.
   */
  private static final int REQUEST_ACCOUNT_KIT_LOGIN = 2018;
  @BindView(R.id.navigation) BottomNavigationView navigation;
  @BindView(R.id.navigationShadow) View navigationShadow;
  @BindView(R.id.img_game) ImageView imgGame;
  @BindView(R.id.coin) ImageView coin;
  @BindView(R.id.fragment_container) FrameLayout fragmentContainer;
  /** 是否从通知打开 */
  private boolean fromNotification;
  /** 活动广告 */
  private ActivityBean activityBean;
  /** 是否在onActivityResult到广告 */
  private boolean pendingAdDialog;
  /** 广告对话框*/
  private PictureDialog adDialog;
  /** accountKit登录token */
  private String accountKitPhoneToken;

  /**
   * One fragment per tab, keyed by its TAB_TITLES resource id and filled lazily by getFragment, so
   * each tab's fragment is created at most once per activity instance.
   */
  private Map<Integer, Fragment> fragments = new HashMap<>();
  /**
   * Created with the activity, so it posts to the main looper; it runs the 50 ms navigation
   * re-selection, and onDestroy removes everything queued on it.
   */
  private Handler handler = new Handler();

  /**
   * Visible tab position; switchTab hides this fragment before showing the next one. It starts at
   * 0 because initHomeFragment adds the home fragment first.
   */
  private int currentTab = 0;
  /** 是否不处理navigation选择回调 */
  private boolean suppressNavigationSelection = false;

  private int statusBarColor = 0xffffd200;
  private int statusBarIconColor = 0xffffffff;
  private int statusBarFallbackColor = 0xffffd200;
  /**
   * Opaque ARGB ints. The navigation listener applies myStatusBarColor when the My item is chosen
   * and a resource color for every other item.
   */
  private int myStatusBarColor = 0xffffffff;
  private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

  /**
   * Permission request codes start at 4000 and grow by one per request, so each pending callback
   * gets its own key, apart from the 2000 and 2018 activity request codes.
   */
  private int nextPermissionRequestCode = 4000;
  private final Map<Integer, PermissionCallback> pendingPermissionCallbacks = new HashMap<>();

  /**
   * Puts the origin tag and a JSON payload into the intent; onCreate parses a non-empty content
   * into a Notify and routes it.
   */
  public static void start(Context context, String from, String content) {
    context.startActivity(new Intent(context, MainActivity.class)
        .putExtra("from", from)
        .putExtra("content", content));
  }


  /**
   * 显示活动广告
   *
   * @param bean 活动
   * @param adImage 图片路径
   */
  private void showActivityAd(final ActivityBean bean, String adImage) {
    // Only shows while armed. A load that finishes when nothing has armed the dialog, or after it
    // has already been shown, does nothing.
    if (!pendingAdDialog) {
      return;
    }
    // The returned dialog is kept in adDialog so the click handler and onDestroy can dismiss it.
    adDialog = new PictureDialog().showPicture(this, adImage, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With a null bean, clicking does nothing and the dialog stays open.
        if (bean == null) {
          return;
        }
        DeepLinkRouter.openActivityPage(MainActivity.this, bean.getActivityUrl());
        if (adDialog != null) {
          adDialog.dismiss();
        }
      }
    });
    // Disarms after showing, so a second image load or result can't stack another dialog until
    // something sets the flag again.
    pendingAdDialog = false;
  }

  /**
   * google 服务是否可用
   */
  private boolean isPlayServicesAvailable() {
    // True only when Play services reports SUCCESS; startAccountKitLogin uses it to decide whether
    // to chain a READ_PHONE_STATE check.
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
  }

  /**
   * Before API 23 permissions are granted at install, so the callback runs at once; from 23 on,
   * requestPermission does the runtime check. A null callback is skipped.
   */
  private void checkPermission(String permission, int titleResId, int msgResId,
      PermissionCallback callback) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      if (callback != null) {
        callback.run();
      }
      return;
    }
    requestPermission(permission, titleResId, msgResId, callback);
  }


  /**
   * 登录成功
   *
   * @param login 登录数据
   */
  private void onLoginSuccess(Login login) {
    // Token and user are stored before the later steps, so the user-id log line and the fragment
    // refresh see the new session.
    hideProgress();
    MyApplication.setToken(login.getToken());
    MyApplication.setUser(login.getUser());
    AppConfigLoader.loadAppConfig();
    ToastUtil.showToast(getString(R.string.login_success));
    Logger.info("aaMain:"+MyApplication.getUserInfo().getUserId());
    // Posts ToggleEvent(true) on the default EventBus for subscribers that react to a login.
    EventBus.getDefault().post(new ToggleEvent(true));
    //刚登录上 需要获取用户信息
    Fragment fragment = getFragment(4);
    // Position 4 is the My tab; getFragment returns the cached instance or creates a new one.
    if (fragment instanceof MyFragment) {
      ((MyFragment) fragment).refreshUserInfo();
    }
    // Push tokens are registered again once a session exists; onResume repeats this for logged-in
    // users.
    PushRegistrar.registerPushTokens();
  }

  /**
   * 处理可能需要显示的活动数据
   */
  private void showActivityData(ActivityData data) {
    // Activity ads are skipped when onCreate found notification content in the launch intent.
    if (fromNotification) {
      return;
    }
    if (data == null) {
      return;
    }
    activityBean = data.getActivity();
    if (activityBean == null) {
      return;
    }

    // Only an ongoing flag equal to the string "1" gets an ad. The image is looked for under the
    // cache dir's pic folder, named by saltedMd5Half of its URL plus .png. The same path formula
    // appears in cacheFlashScreen, onActivityResult and onCreate, so all four find the same file.
    if ("1".equals(activityBean.getOngoing())) {
      String adImage =
          MyApplication.getAppContext().getCacheDir() + "/pic/" + SaltedHash.saltedMd5Half(
              activityBean.getActivityImage()) + ".png";
      if (FileUtils.exists(adImage)) {
        showActivityAd(activityBean, adImage);
      } else {
        // When the image is not cached, ImageLoader fetches it and the listener shows the ad from
        // the returned path; showActivityAd still ignores it unless pendingAdDialog is set.
        ImageLoader.load(activityBean.getActivityImage(),
            new ImageLoader.OnLoadListener() {
              @Override
              public void onLoaded(String localPath) {
                // Reads the activityBean field when the callback fires, so a bean assigned after
                // the request started is the one passed.
                showActivityAd(activityBean, localPath);
              }
            });
      }
    }
  }

  /**
   * 处理应用配置
   */
  private void handleAppConfig(AppConfigMyData data) {
    if (data == null || data.getAppConfig() == null) {
      return;
    }
    // The stored ad_version is compared with the server's flash-screen version, and only a
    // strictly greater server value triggers a fetch. Example: stored 3, server 4 stores 4 and
    // fetches; server 3 skips.
    int adVersion = PreferenceUtil.getInt2(this, "ad_version");
    if (data.getAppConfig().getFlashscreenVersion() > adVersion) {
      // The new version is saved before the fetch finishes, so a failed fetch isn't repeated until
      // the server version rises again.
      PreferenceUtil.putInt(this, "ad_version",
          data.getAppConfig().getFlashscreenVersion());
      addDisposable(ServiceFactory.create(SystemApi.class)
          .getFlashScreenList(1)
          .compose(RxTransformers.<FlashScreenList>networkTransformer())
          .subscribe(list -> {
            cacheFlashScreen(list);
          }, this::onError));
    }
    // The config is stored whether or not the flash-screen version changed.
    MyApplication.setAppConfig(data.getAppConfig());
  }

  private void cacheFlashScreen(FlashScreenList list) {
    if (list == null || list.getFlashscreen() == null) {
      return;
    }
    // Only the first entry is used: its image, action and url are saved for the next launch, and
    // its image is fetched into the cache if it is missing.
    if (list.getFlashscreen().size() > 0) {
      FlashScreen flashScreen = list.getFlashscreen().get(0);
      PreferenceUtil.putString(this, "ad_image", flashScreen.getImage());
      PreferenceUtil.putInt(this, "ad_action", flashScreen.getAction());
      PreferenceUtil.putString(this, "ad_url", flashScreen.getUrl());
      String adImage =
          MyApplication.getAppContext().getCacheDir() + "/pic/" + SaltedHash.saltedMd5Half(
              flashScreen.getImage()) + ".png";
      if (!FileUtils.exists(adImage)) {
        // A null listener makes this a prefetch only, with nothing shown.
        ImageLoader.load(flashScreen.getImage(), null);
      }
    } else {
      // An empty list clears the saved splash ad: empty image and url, and action -1.
      PreferenceUtil.putString(this, "ad_image", "");
      PreferenceUtil.putInt(this, "ad_action", -1);
      PreferenceUtil.putString(this, "ad_url", "");
    }
  }

  /**
   * 版本更新
   */
  private void showVersionUpdate(VersionData data) {
    // The dialog needs all three: a non-empty version code, a version newer than the installed
    // version name, and a download url.
    Version version = data.getVersion();

    if (TextUtils.isEmpty(version.getVersionCode())) {
      return;
    }
    // A compareVersion result of 0 or less means the server version is not newer, for example when
    // it equals the installed one.
    if (SystemUtil.compareVersion(version.getVersionCode(),
        SystemUtil.getVersionName(this)) <= 0) {
      return;
    }
    if (TextUtils.isEmpty(version.getUrl())) {
      return;
    }
    // Paired with hideBlurring in the dismiss listener below.
    onBlurShown();
    ThemedLayoutDialog dialog = new DialogHelper().showUpdateDialog(MainActivity.this,
        getString(R.string.version_update), version.getContent(),
        getString(R.string.update), new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SystemUtil.openUrl(MainActivity.this, version.getUrl());
          }
        });
    // Touching outside can't close it. When force is 1 the cancel button is hidden too, leaving
    // only update.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnDismissListener(dialogInterface -> {
      hideBlurring();
    });
    if (version.getForce() == 1) {
      dialog.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
    }
  }
  /**
   * If the permission is already granted, the callback runs now. Otherwise a fresh request code is
   * assigned and the callback stored under it. After an earlier denial a rationale dialog comes
   * first: yes sends the request, and no removes the entry so the callback never runs. Without a
   * rationale the request is sent directly, and onRequestPermissionsResult finishes the flow.
   */
  @TargetApi(23)
  private void requestPermission(String permission, int titleRes, int messageRes,
      PermissionCallback callback) {
    if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
      if (callback != null) {
        callback.run();
      }
      return;
    }
    int requestCode = nextPermissionRequestCode++;
    pendingPermissionCallbacks.put(requestCode, callback);
    if (shouldShowRequestPermissionRationale(permission)) {
      new AlertDialog.Builder(this).setTitle(titleRes)
          .setMessage(messageRes)
          .setPositiveButton(android.R.string.yes,
              (di, which) -> requestPermissions(new String[] { permission }, requestCode))
          .setNegativeButton(android.R.string.no,
              (di, which) -> pendingPermissionCallbacks.remove(requestCode))
          .setIcon(android.R.drawable.ic_dialog_alert)
          .show();
    } else {
      requestPermissions(new String[] { permission }, requestCode);
    }
  }

  /**
   * 自定义导航切换
   */
  private void switchTab(int position) {
    // Hides the current fragment, adds the target with its title as tag if it isn't added yet, and
    // shows it. commitAllowingStateLoss lets this run after state is saved, and
    // executePendingTransactions applies it at once so isAdded is accurate on the next call.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    Fragment oldFragment = getFragment(currentTab);
    transaction.hide(oldFragment);

    Fragment fragment = getFragment(position);
    if (!fragment.isAdded()) {
      transaction.add(R.id.fragment_container, fragment, getString(TAB_TITLES[position]));
    }
    transaction.show(fragment).commitAllowingStateLoss();
    getSupportFragmentManager().executePendingTransactions();

    BottomNavigationItemView tab;
    // Reads the internal BottomNavigationMenuView, the navigation view's first child, to get the
    // item view at the same index and play tab_selected; position must be a valid menu index.
    View layout = navigation.getChildAt(0);
    tab = (BottomNavigationItemView) ((BottomNavigationMenuView) layout).getChildAt(position);
    tab.startAnimation(AnimationUtils.loadAnimation(this, R.anim.tab_selected));
    // Choosing the tab that is already current shows it again and calls request on a BaseFragment
    // so it reloads.
    if (currentTab == position) {
      if (fragment instanceof BaseFragment) {
        ((BaseFragment) fragment).request();
      }
    }
    // Updated last, because the hide at the top relies on the previous value.
    currentTab = position;
  }

  private void initAds() {
    MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
  }

  private void initNavigation() {
    // A null tint list keeps the icons in their own drawable colors.
    navigation.setItemIconTintList(null);
    // Puts a badge on item 3, the task tab; setNavigationEnabled shows or clears it.
    NavigationBadgeHelper.addBadge(navigation, 3);
    navigation.setOnNavigationItemSelectedListener(item -> {
      // One-shot flag: the next selection callback is consumed without switching, and the flag is
      // reset.
      if (suppressNavigationSelection) {
        suppressNavigationSelection = false;
        return true;
      }
      changeStatusBarColor(
          item.getItemId() == R.id.navigation_my ? myStatusBarColor : getResources().getColor(statusBarColorResId));
      // Each tabChanged is computed before switchTab, because switchTab overwrites currentTab.
      boolean tabChanged;
      if (item.getItemId() == R.id.navigation_home) {
        coin.setVisibility(View.VISIBLE);
      } else {
        coin.setVisibility(View.GONE);
      }

      if (item.getItemId() != R.id.navigation_prediction) {
        imgGame.setSelected(false);
      }
      switch (item.getItemId()) {
        case R.id.navigation_home:
          tabChanged = currentTab != 0;
          switchTab(0);
          MobclickAgent.onEvent(MainActivity.this, "tab_1_click");
          if (tabChanged) {
            HomeFragment homeFragment = (HomeFragment) getFragment(0);
            homeFragment.refreshFollowing();
          }
          return true;
        case R.id.navigation_market:
          switchTab(1);
          MobclickAgent.onEvent(MainActivity.this, "tab_2_click");
          return true;
        // Selecting prediction doesn't switch fragments; onGamePage reaches position 2 through
        // selectTabDelayed.
        case R.id.navigation_prediction:
          return true;
        case R.id.navigation_task:
          tabChanged = currentTab != 3;
          switchTab(3);
          MobclickAgent.onEvent(MainActivity.this, "tab_3_click");
          if (tabChanged) {
            TaskFragment taskFragment = (TaskFragment) getFragment(3);
            taskFragment.refreshIfLoaded();
          }
          return true;
        case R.id.navigation_my:
          tabChanged = currentTab != 4;
          switchTab(4);
          MobclickAgent.onEvent(MainActivity.this, "tab_4_click");
          if (tabChanged) {
            MyFragment myFragment = (MyFragment) getFragment(4);
            myFragment.refreshUserInfo();
          }
          break;
        default:
          return false;
      }
      return true;
    });
  }

  /**
   * Adds the home fragment without a tag; since it is then added, switchTab shows it without
   * adding it again.
   */
  private void initHomeFragment() {
    // 初始加载首页
    Fragment homeFragment = getFragment(0);
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fragment_container, homeFragment)
        .show(homeFragment)
        .commit();
  }

  /**
   * google 服务是否可用
   */
  private boolean isPlayServicesReady() {
    // Same Play services check as isPlayServicesAvailable; startAccountKitLogin uses this one for
    // the RECEIVE_SMS branch.
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
  }

  /**
   * Layout the base activity inflates as its content.
   */
  @Override protected int fullScreenContentLayoutId() {
    return R.layout.common_main_activity;
  }

  /**
   * Maps the position to its title resource, then returns the cached fragment or creates that
   * tab's type and caches it. Example: the first getFragment(3) creates a TaskFragment and stores
   * it under title_task, and later calls return it. A pos outside 0 to 4 throws from the array
   * index.
   */
  public Fragment getFragment(int pos) {
    int title = TAB_TITLES[pos];
    Fragment fragment = fragments.get(title);
    switch (title) {
      case R.string.title_home:
        if (fragment == null) {
          fragment = new HomeFragment();
        } else {
          return fragment;
        }
        break;
      case R.string.title_market:
        if (fragment == null) {
          fragment = new MarketHomeFragment();
        } else {
          return fragment;
        }
        break;
      case R.string.title_prediction:
        if (fragment == null) {
          fragment = new GameActivityFragment();
        } else {
          return fragment;
        }
        break;
      case R.string.title_task:
        if (fragment == null) {
          fragment = new TaskFragment();
        } else {
          return fragment;
        }
        break;
      case R.string.title_my:
        if (fragment == null) {
          fragment = new MyFragment();
        } else {
          return fragment;
        }
        break;
      default:
        return fragment;
    }
    fragments.put(title, fragment);
    return fragment;
  }

  /**
   * 获取电话号码
   *
   * @param code 错误码
   * @param data 返回数据
   */
  public void onPhoneNumberFetched(int code, String data, String message) {
    // Only code 1002 is acted on: data is parsed as Phone, and registration starts with the stored
    // accountKitPhoneToken and the number, which stays empty if parsing gives null. Any other code
    // only hides the progress.
    hideProgress();
    if (code == 1002) {
      Phone phone = JsonUtils.fromJson2(data, Phone.class);
      String phoneNumber = "";
      if (phone != null) {
        phoneNumber = phone.getPhone();
      }
      RegisterAccountKitActivity.start(MainActivity.this, accountKitPhoneToken,
          phoneNumber);
    }
  }

  /**
   * 拉起accountKit
   *
   * @param loginType 登录类型
   */
  public void startAccountKitLogin(LoginType loginType) {
    // Asks Account Kit for a TOKEN response, with phone-state reading and SMS receiving both off.
    Intent intent = new Intent(this, AccountKitActivity.class);
    AccountKitConfiguration.AccountKitConfigurationBuilder builder =
        new AccountKitConfiguration.AccountKitConfigurationBuilder(
            loginType, AccountKitActivity.ResponseType.TOKEN)
            .setReadPhoneStateEnabled(false)
            .setReceiveSMS(false);

    final AccountKitConfiguration configuration = builder.build();
    intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);

    // Each wrap below makes a new callback that checks one permission and passes the previous
    // callback as next, so the check added last runs first and the launch runs last. With both
    // flags off as built above, neither wrap applies and the launch runs directly.
    PermissionCallback callback = () -> startActivityForResult(intent, REQUEST_ACCOUNT_KIT_LOGIN);

    // Only PHONE login gets permission checks; any other type launches directly.
    switch (loginType) {
      case PHONE:
        if (configuration.isReceiveSMSEnabled()) {
          if (!isPlayServicesReady()) {
            final PermissionCallback next = callback;
            callback = () -> checkPermission(Manifest.permission.RECEIVE_SMS,
                R.string.permissions_receive_sms_title,
                R.string.permissions_receive_sms_message, next);
          }
        }
        if (configuration.isReadPhoneStateEnabled()) {
          if (!isPlayServicesAvailable()) {
            final PermissionCallback next = callback;
            callback = () -> checkPermission(Manifest.permission.READ_PHONE_STATE,
                R.string.permissions_read_phone_state_title,
                R.string.permissions_read_phone_state_message, next);
          }
        }
        break;
    }
    MobclickAgent.onEvent(MainActivity.this, "use_account_kit");
    callback.run();
  }

  /**
   * 底部navigation红点开关
   */
  public void setNavigationEnabled(boolean enable) {
    // Badge count is 1 when enabled and 0 otherwise, on the task item.
    NavigationBadgeHelper.updateBadge(navigation, 3, enable ? 1 : 0);
  }

  /**
   * 指导用户开启推送权限
   */
  public void checkNotificationPermission() {
    // check_notify becomes true once either button is pressed, so the prompt keeps coming back
    // until the user picks one. Closing it any other way leaves the flag false.
    if (PreferenceUtil.getBoolean2(MainActivity.this, "check_notify", false)) {
      return;
    }
    if (!NotificationChecker.isEnabled(this)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
      builder.setMessage(getString(R.string.notify_denied));
      builder.setPositiveButton(getString(R.string.allow), (dialog, which) -> {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // If no settings screen handles the intent, the exception is printed and the flag is still
        // set.
        try {
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
        PreferenceUtil.putBoolean(MainActivity.this, "check_notify", true);
      });
      builder.setNegativeButton(getString(R.string.disallow),
          (dialog, which) -> PreferenceUtil.putBoolean(MainActivity.this, "check_notify", true));
      AlertDialog dialogWarning = builder.create();
      // A dialog is only shown on an activity that is not finished.
      if (!MyApplication.isActivityFinished(this)) {
        dialogWarning.show();
      }
    }
  }

  /**
   * 延迟处理选择事件
   */
  public void selectTabDelayed(final int index) {
    // Switches the fragment at once, then 50 ms later selects the menu item at currentTab so the
    // bar matches. For index 2 that selection reaches the prediction case, which switches nothing.
    switchTab(index);
    handler.postDelayed(() -> {
      navigation.setSelectedItemId(navigation.getMenu().getItem(currentTab).getItemId());
    }, 50);
  }

  /**
   * 重新查询通知未读数
   */
  public void loadUnreadCount() {
    // Fetches the unread count for the current user id and hands it to the home fragment at
    // position 0.
    addDisposable(ServiceFactory.create(MessageApi.class)
        .getNotifyCount(MyApplication.getUserInfo().getUserId())
        .compose(RxTransformers.<NotifyCount>networkTransformer())
        .subscribe(count -> {
          HomeFragment f = (HomeFragment) getFragment(0);
          f.updateNotifyCount(count);
        }, this::onError));
  }

  @OnClick(R.id.coin) public void coinTask() {
    // Re-selects the current tab's item after 50 ms, keeping the bar on the tab that was showing.
    handler.postDelayed(() -> {
      navigation.setSelectedItemId(navigation.getMenu().getItem(currentTab).getItemId());
    }, 50);
    // The guide flag is saved before the login check, so it is set even when the user isn't logged
    // in; only logged-in users reach the turntable.
    PreferenceUtil.putBoolean(this, "coin_guide", true);
    if(!MyApplication.checkLogin()){
      return;
    }

    startActivity(new Intent(MainActivity.this, TaskTurntableActivity.class));
  }

  /**
   * 推荐好友对话框
   */
  public void showRecommendDialog() {
    // A new controller is built on each call and starts loading recommendations at once.
    RecommendDialogController recommendDialogController = new RecommendDialogController(this);
    recommendDialogController.loadRecommendations();
  }

  /**
   * 刷新HomeFragment
   */
  public void refreshHomeFragment() {
    Fragment fragment = getFragment(0);
    if (fragment instanceof HomeFragment) {
      HomeFragment homeFragment = (HomeFragment) fragment;
      homeFragment.loadMoreFollowing();
    }
  }

  /**
   * 底部阴影
   */
  public void showNavigationShadow() {
    // The shadow is clickable; onShadowClick closes the home fragment's select popup.
    navigationShadow.setVisibility(View.VISIBLE);
  }

  public void hideNavigationShadow() {
    navigationShadow.setVisibility(View.GONE);
  }

  /**
   * 开始登录
   */
  public void startLogin() {
    // Account Kit is used only when the config switch is 1, the region code is not in the country
    // whitelist, and errorCount is below 2; onActivityResult increments it on each Account Kit
    // error. Example: switch 1, region not listed, errorCount 2 goes to CheckPhoneActivity. A null
    // config always goes there too.
    int whitelist = 0;
    AppConfigMy appConfig = MyApplication.getAppConfig();
    String regionCode = RegionHelper.getRegionCode(MainActivity.this);
    boolean useAccountKit = false;  //默认关闭
    if (appConfig != null) {
      if (appConfig.getAccountKitSwitch() == 1) {
        useAccountKit = true;
      }
      if (useAccountKit && appConfig.getCountryWhitelist() != null) {
        // 所在国家在白名单中时不使用accountKit
        List<String> usersWhiteList = appConfig.getCountryWhitelist();
        for (String code : usersWhiteList) {
          if (regionCode.equals(code)) {
            useAccountKit = false;
            break;
          }
        }
      }
    }
    if (useAccountKit) {
      // accountKit出错2次后改用手动注册
      if (LoginDialogActivity.errorCount < 2) {
        whitelist = 1;
      }
    } else {
      whitelist = 0;
    }

    if (whitelist == 1) {
      startAccountKitLogin(LoginType.PHONE);
    } else {
      CheckPhoneActivity.start(MainActivity.this);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On return from the activity page, the ad is re-armed but only shown if its image is already
    // cached; no download starts here.
    if (requestCode == REQUEST_ACTIVITY) {
      if (activityBean != null) {
        pendingAdDialog = true;
        String adImage =
            MyApplication.getAppContext().getCacheDir() + "/pic/" + SaltedHash.saltedMd5Half(
                activityBean.getActivityImage()) + ".png";
        if (FileUtils.exists(adImage)) {
          showActivityAd(activityBean, adImage);
        }
      }
      return;
    }
    if (requestCode != REQUEST_ACCOUNT_KIT_LOGIN) {
      return;
    }

    AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
    if (loginResult == null) {
      return;
    }
    // Cancelling does not count toward errorCount, so it never disables Account Kit.
    if (loginResult.wasCancelled()) {
      return;
    }
    // Each error raises the shared errorCount; at 2, startLogin switches to the manual phone flow.
    if (loginResult.getError() != null) {
      // login error
      LoginDialogActivity.errorCount++;
      MobclickAgent.onEvent(MainActivity.this, "account_kit_send_code_error");
      return;
    }

    AccessToken accessToken = loginResult.getAccessToken();
    if (accessToken == null) {
      return;
    }
    // Kept in a field because onPhoneNumberFetched passes it on to registration.
    accountKitPhoneToken = accessToken.getToken(); //用户登录AK返回的token
    // 用accountKit的token换取后台登录的token
    showProgress();
    // Exchanges the Account Kit token for a backend login; onPhoneNumberFetched is registered as
    // the service listener, and it and onLoginSuccess both hide the progress shown above.
    addDisposable(ServiceFactory.createWithListener(UserApi.class, this::onPhoneNumberFetched)
        .directLoginWithAccountKit(accountKitPhoneToken)
        .compose(RxTransformers.<Login>networkTransformer())
        .subscribe(this::onLoginSuccess, this::onError));
  }

  /**
   * While the base class's fullscreen container is visible, back refreshes home posts instead of
   * leaving. Otherwise the task moves to the background and the activity is not finished.
   */
  @Override public void onBackPressed() {
    if (fullscreenContainer.getVisibility() == View.VISIBLE) {
      Fragment fragment = getFragment(0);
      if (fragment instanceof HomeFragment) {
        HomeFragment f = (HomeFragment) fragment;
        f.refreshCommonPosts();
      }
    } else {
      moveTaskToBack(false);
    }
  }

  /**
   * Setup hook from the base activity; it takes no arguments and runs after the content layout is
   * set.
   */
  @Override protected void onCreate() {
    initAds();
    addDisposable(ServiceFactory.create(SystemApi.class)
        .getAppConfig(1)
        .compose(RxTransformers.<AppConfigMyData>networkTransformer())
        .subscribe(data -> {
          handleAppConfig(data);
        }, this::onError));

    // If the splash image saved under ad_image is not cached, its download starts and
    // pendingAdDialog is armed so the activity ad may show this session. If it is cached,
    // AdActivity shows it instead.
    String image = PreferenceUtil.getString3(this, "ad_image");
    String adImage = MyApplication.getAppContext().getCacheDir() + "/pic/" + SaltedHash.saltedMd5Half(image) + ".png";
    Logger.info("adImage:"+adImage);
    if (!FileUtils.exists(adImage)) {
      //下载广告图片没有显示就显示主页
      ImageLoader.load(image, null);
      pendingAdDialog = true;
    } else {
      //显示广告推荐界面
      AdActivity.start(this, adImage);
    }

    initNavigation();
    initHomeFragment();

    // An empty lottery switch leaves the coin as laid out; "1" shows it and any other value hides
    // it.
    if (!TextUtils.isEmpty(MyApplication.getAppConfig().getLotterySwitch())) {
      if (!"1".equals(MyApplication.getAppConfig().getLotterySwitch())) {
        coin.setVisibility(View.GONE);
      } else {
        coin.setVisibility(View.VISIBLE);
      }
    }

    // 查询版本更新
    addDisposable(ServiceFactory.create(SystemApi.class)
        .getVersionInfo(1)
        .compose(RxTransformers.<VersionData>networkTransformer())
        .subscribe(this::showVersionUpdate, this::onError));

    // 检查活动
    addDisposable(ServiceFactory.create(ActivityApi.class)
        .getOngoingActivity(MyApplication.getUserInfo().getUserId())
        .compose(RxTransformers.<ActivityData>networkTransformer())
        .subscribe(this::showActivityData, this::onError));

    // 检查通知权限
    checkNotificationPermission();

    // 从通知打开

    String from = getIntent().getStringExtra("from");
    String content = getIntent().getStringExtra("content");

    // Non-empty content marks a notification launch, which suppresses activity ads, and routes the
    // parsed Notify by jump type, link and title. A from value other than the one tested also logs
    // two analytics events.
    if (!TextUtils.isEmpty(content)) {
      fromNotification = true;
      Notify notify = JsonUtils.fromJson2(content, Notify.class);
      if (notify != null) {
        if("xiaomi".equals(from)){
          DeepLinkRouter.route(this, notify.getJumpType(),
              notify.getAppJumpLink(),notify.getTitle());
        }else {
          DeepLinkRouter.route(this, notify.getJumpType(),
              notify.getAppJumpLink(),notify.getTitle());
          MobclickAgent.onEvent(this, "receive_push_from_firebase");
          MobclickAgent.onEvent(this, "push_click_from_fcm");
        }
      }
    }

    // 注册Socket
    SocketManager.getInstance(this).connect();
  }
  /**
   * Disconnects the socket opened in onCreate, drops queued 50 ms re-selections so they don't
   * touch views after destruction, and dismisses any open ad dialog.
   */
  @Override protected void onDestroy() {
    super.onDestroy();

    // 注销Socket
    SocketManager.getInstance(this).disconnect();

    handler.removeCallbacksAndMessages(null);
    if (adDialog != null) {
      adDialog.dismiss();
    }
  }

  /**
   * Switches to position 2 and marks the game image selected; the navigation listener clears that
   * mark when any other item is chosen.
   */
  @OnClick(R.id.img_game) public void onGamePage() {
    selectTabDelayed(2);
    imgGame.setSelected(true);
  }

  @Override
  @TargetApi(23)
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions, @NonNull int[] grantResults) {
    // The callback is removed whatever the outcome, so each request code is used once. It runs
    // only if the first result is granted; an empty grantResults just drops it.
    PermissionCallback callback = pendingPermissionCallbacks.remove(requestCode);
    if (callback != null && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      callback.run();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Only logged-in users get the market refresh and the push token registration on each resume.
    if (!MyApplication.isLoggedIn()) {
      return;
    }
    // 刷新市场页面
    Fragment fragment = getFragment(1);
    if (fragment instanceof MarketHomeFragment) {
      MarketHomeFragment marketFragment = (MarketHomeFragment) fragment;
      marketFragment.request();
    }
    PushRegistrar.registerPushTokens();
  }

  @OnClick(R.id.navigationShadow) public void onShadowClick() {
    Fragment fragment = getFragment(0);
    if (fragment instanceof HomeFragment) {
      HomeFragment homeFragment = (HomeFragment) fragment;
      homeFragment.hideSelectPopup();
    }
  }

  /**
   * Deferred action run once a permission is granted or isn't needed; startAccountKitLogin nests
   * these to chain several checks.
   */
  private interface PermissionCallback {
    void run();
  }
}
