/*
 * Base activity that builds each screen in a fixed order: subclass config(), window flags, content
 * layout, blurring and full-screen hooks, view binding, toolbar setup, status-bar styling, and
 * finally the subclass's no-argument onCreate(). The protected toolbar and status-bar fields are
 * read during that sequence, so subclasses must set them in field initializers or config(). Clicks
 * on the toolbar's back, right icon and right text views go through onClick to overridable hooks.
 * Disposables registered with addDisposable are disposed in onDestroy, and the activity adds and
 * removes itself from BaseApplication around its lifetime.
 */
package com.obsarex.baselib.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.gyf.barlibrary.ImmersionBar;
import com.obsarex.baselib.BaseApplication;
import com.obsarex.baselib.R;
import com.obsarex.baselib.config.AppConfig;
import com.obsarex.baselib.ui2.RippleHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created lazily by addDisposable; stays null until the first add, which onDestroy checks.
     */
    private Set<Disposable> disposables;
    /**
     * Holds only the dialog from the latest showProgress call, so hideProgress dismisses that one.
     */
    private LoadingDialog progressDialog;

    /**
     * Toolbar settings read once by initToolbar; changing them after onCreate has no effect on the
     * views.
     */
    protected boolean showBackIcon = true;
    protected boolean showRightIcon = false;
    protected boolean showRightText = false;
    protected boolean showToolBarBottomLine = true;
    protected String titleContent = "";
    protected String rightContent = "";
    /**
     * Resource ids of 0 keep whatever the layout defines, because initToolbar applies them only
     * when greater than 0.
     */
    protected int backResId = 0;
    protected int rightIconResId = 0;
    protected int titleTextColorResId = 0;
    protected int rightTextColorResId = 0;
    /**
     * When true, FLAG_FULLSCREEN is set and both status-bar configuration paths are skipped.
     */
    protected boolean isFullScreen = false;

    /**
     * Kept so setRightText and setTitle can update the views later; null when the layout lacks
     * them.
     */
    private TextView rightText;
    private TextView title;

    /**
     * When set, it receives every onActivityResult before the superclass does.
     */
    private CallbackManager callbackManager;

    /**
     * Selects the status-bar handling: TOOLBAR colors status_bar_view, BLURRING colors
     * blurring_status_bar, FULLSCREEN only makes the bars full screen without a color.
     */
    protected int statusBarType = STATUS_BAR_TYPE_TOOLBAR;

    protected final static int STATUS_BAR_TYPE_TOOLBAR = 1;
    protected final static int STATUS_BAR_TYPE_FULLSCREEN = 2;
    protected final static int STATUS_BAR_TYPE_BLURRING = 3;

    /**
     * A white resource also switches the status bar to dark icons on Android M and later.
     */
    protected int statusBarColorResId = android.R.color.white;

    /**
     * Any value above 0 makes onCreate use configStatusBar2 instead of the ImmersionBar path.
     */
    protected int statusBarColorVersion = 0;

    /**
     * Called last from onCreate(Bundle), after views are bound and the toolbar and status bar are
     * configured.
     */
    protected abstract void onCreate();

    /**
     * Called twice during creation; a value of 0 or less skips setContentView.
     */
    protected abstract int contentLayoutId();

    /**
     * Runs before super.onCreate, when no view exists yet, so it should only set fields.
     */
    protected void config() {

    }

    protected void performFullScreen() {

    }

    protected void performBlurring() {

    }

    /**
     * Only adds the flag; false leaves the window flags unchanged.
     */
    protected void configFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Drop saved fragment state so fragments are not restored automatically
        if (savedInstanceState != null)
            savedInstanceState.remove("android:support:fragments");

        // config() must come first so that isFullScreen, the layout and the toolbar fields hold
        // the subclass values before they are read.
        config();
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        BaseApplication.addActivity(this);
        configFullScreen(isFullScreen);
        if (contentLayoutId() > 0) {
            setContentView(contentLayoutId());
        }
        // Both hooks run after the content view exists; blurring first, then full screen.
        performBlurring();
        performFullScreen();
        // Binding needs the inflated content, so it must follow setContentView.
        ButterKnife.bind(this);
        initToolbar();
        if (!isFullScreen) {
            if (statusBarColorVersion > 0) {
                configStatusBar2();
            } else {
                configStatusBar();
            }
        }
        // The subclass entry point runs only after all base setup has finished.
        onCreate();
    }

    /**
     * Each toolbar view is optional: it is looked up by id and skipped when the layout lacks it.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            // The navigation icon defaults to finishing the activity through onNavigationClick.
            toolbar.setNavigationOnClickListener(this::onNavigationClick);

            // Returning true marks every menu item as handled after the hook runs.
            toolbar.setOnMenuItemClickListener(menuItem -> {
                            onMenuItemClick(menuItem);
                            return true;
                        }
            );


        }

        title = findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(titleContent);
            if (titleTextColorResId > 0) {
                title.setTextColor(getResources().getColor(titleTextColorResId));
            }
        }

        ImageView back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(this);
            rippleViewBorderLess(back);
            if (showBackIcon) {
                back.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's space in the toolbar, unlike the bottom line, which
                // uses GONE.
                back.setVisibility(View.INVISIBLE);
            }
            if (backResId > 0) {
                back.setImageResource(backResId);
            }
        }

        ImageView rightIcon = findViewById(R.id.right_icon);
        if (rightIcon != null) {
            rightIcon.setOnClickListener(this);
            rippleViewBorderLess(rightIcon);
            if (showRightIcon) {
                rightIcon.setVisibility(View.VISIBLE);
            } else {
                rightIcon.setVisibility(View.INVISIBLE);
            }
            if (rightIconResId > 0) {
                rightIcon.setImageResource(rightIconResId);
            }
        }

        rightText = findViewById(R.id.right_text);
        if (rightText != null) {
            rightText.setText(rightContent);
            rightText.setOnClickListener(this);
            rippleViewBorderLess(rightText);
            if (showRightText) {
                rightText.setVisibility(View.VISIBLE);
            } else {
                rightText.setVisibility(View.INVISIBLE);
            }
            if (rightTextColorResId > 0) {
                rightText.setTextColor(getResources().getColor(rightTextColorResId));
            }
        }

        View bottom = findViewById(R.id.toolbar_bottom_line);
        if (bottom != null) {
            if (showToolBarBottomLine) {
                bottom.setVisibility(View.VISIBLE);
            } else {
                bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An overload taking a String that changes only the custom toolbar_title view, and does
     * nothing when the layout has none.
     */
    protected void setTitle(String str) {
        if (title != null) {
            title.setText(str);
        }
    }

    /**
     * onBackPressed also calls this with a null view, so overrides must accept null.
     */
    protected void onBackClick(View view) {
        finish();
    }

    protected void onRightIconClick(View view) {

    }

    protected void onRightTextClick(View view) {

    }

    protected void onMenuItemClick(MenuItem menuItem) {

    }

    protected void onNavigationClick(View view) {
        finish();
    }

    protected void setRightText(String str) {
        if (rightText != null) {
            rightText.setText(str);
        }
    }

    /**
     * Backed by a HashSet, so adding the same disposable twice keeps one entry.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new HashSet<>();
        }
        disposables.add(disposable);
    }

    /**
     * Picks the same status-bar view that configStatusBar would use for the current statusBarType.
     */
    public void changeStatusBarColor(int statusBarColor) {
        changeStatusBarColor(statusBarColor,
                statusBarType == STATUS_BAR_TYPE_BLURRING ? findViewById(R.id.blurring_status_bar) : findViewById(R.id.status_bar_view));
    }

    /**
     * Below Android M, ImmersionBar colors the supplied status-bar view. On M and later that view
     * is collapsed to zero height and the window bar is colored instead. The toolbar background
     * always gets the same color.
     */
    public void changeStatusBarColor(int statusBarColor, View statusBar) {
        ImmersionBar statusBarBuilder = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && statusBar != null) {
            statusBarBuilder.statusBarView(statusBar);
        }
        statusBarBuilder
                .navigationBarEnable(false)
                .navigationBarWithKitkatEnable(false)
                .statusBarColorInt(statusBarColor)
                .fullScreen(true)
                .init();

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (statusBar != null) {
                statusBar.getLayoutParams().height = 0;
            }
            // Checks the configured resource id, not the color argument, to choose dark status-bar
            // icons.
            if (statusBarColorResId == android.R.color.white) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(statusBarColor);
        }
    }

    /**
     * Package-private; BaseFragment calls the one-argument overload to style its own status-bar
     * view.
     */
    void configStatusBar() {
        if (statusBarType == STATUS_BAR_TYPE_TOOLBAR || statusBarType == STATUS_BAR_TYPE_BLURRING) {
            configStatusBar(statusBarType == STATUS_BAR_TYPE_BLURRING ? findViewById(R.id.blurring_status_bar) : findViewById(R.id.status_bar_view));
        } else if (statusBarType == STATUS_BAR_TYPE_FULLSCREEN) {
            ImmersionBar.with(this)
                    .navigationBarEnable(false)
                    .navigationBarWithKitkatEnable(false)
                    .fullScreen(true)
                    .init();
        }

    }

    /**
     * TOOLBAR and BLURRING resolve statusBarColorResId and delegate to changeStatusBarColor; any
     * other type that is not FULLSCREEN does nothing.
     */
    void configStatusBar(View statusBar) {
        if (statusBarType == STATUS_BAR_TYPE_TOOLBAR || statusBarType == STATUS_BAR_TYPE_BLURRING) {
            changeStatusBarColor(getResources().getColor(statusBarColorResId), statusBar);
        } else if (statusBarType == STATUS_BAR_TYPE_FULLSCREEN) {
            ImmersionBar.with(this)
                    .navigationBarEnable(false)
                    .navigationBarWithKitkatEnable(false)
                    .fullScreen(true)
                    .init();
        }
    }

    /**
     * Only acts on Android M and later; on older versions the status bar is left as it is.
     */
    protected void configStatusBar2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(statusBarColorResId));
            if (statusBarColorResId == android.R.color.white) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                View decorView = window.getDecorView();
                // Clearing the visibility flags restores light status-bar icons for non-white
                // colors.
                decorView.setSystemUiVisibility(0);
            }
        }
    }

    /**
     * Empty hooks for subclasses; nothing in this class calls them.
     */
    public void request() {

    }

    public void refresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session tracking needs onResume and onPause called in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计时长
    }

    @Override
    public void onBackPressed() {
        // Skips the superclass, so pressing back only finishes the activity through onBackClick's
        // default.
        onBackClick(null);
    }

    protected void rippleViewBorderLess(View view) {
        RippleHelper.setRippleBackground(this, view);
    }

    /**
     * Dispatches by view id; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackClick(v);
        } else if (v.getId() == R.id.right_icon) {
            onRightIconClick(v);
        } else if (v.getId() == R.id.right_text) {
            onRightTextClick(v);
        }
    }

    public void showProgress() {
        // Each call creates and shows a new dialog and replaces the stored reference.
        progressDialog = new LoadingDialog().show(this, "");
    }

    public void showProgress(String message) {
        progressDialog = new LoadingDialog().show(this, message);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every registered disposable; null entries are skipped.
        BaseApplication.removeActivity(this);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * Hides any progress dialog first; the stack trace is printed only when AppConfig.debugEnabled
     * is set.
     */
    public void onError(Throwable e) {
        hideProgress();
        if (AppConfig.debugEnabled && e != null) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded first so the callback manager can consume results for its own request codes.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

}
