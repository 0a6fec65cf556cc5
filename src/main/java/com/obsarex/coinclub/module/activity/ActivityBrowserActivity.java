/*
 * Hosts a web page in a blurring browser screen and turns in-page links whose query has a
 * non-empty "type" parameter into native actions instead of page loads. shouldOverrideUrlLoading
 * parses the query into a key map and hands it to dispatchAction, which opens a share menu, moves
 * to the main screen's tab 2, or opens a post. When started with showBindAddress set, a bottom
 * panel lets the user enter an address, confirm it in a dialog and submit it, and an "OK" reply
 * swaps the entry panel for the success panel. The view fields are looked up in onCreate, so
 * withDraw and showBindResult rely on onCreate having run first.
 */
package com.obsarex.coinclub.module.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.dialog.ShareMenu;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.common.blurring.BlurringBrowserActivity;
import com.obsarex.widget.KeyboardLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity 的浏览器
 */
public class ActivityBrowserActivity extends BlurringBrowserActivity {

    /**
     * View references filled in onCreate; they are null before it runs.
     */
    private EditText addressEdit;
    private TextView withdrawView;
    private ViewGroup bindLayout;
    private ViewGroup bottomLayout;
    private ViewGroup successLayout;
    private KeyboardLayout keyboardLayout;

    /**
     * Packs the page and panel settings into extras; onCreate reads address back, and reads
     * showBindAddress with a default of false.
     */
    public static void start(Context context, String url, String title, String address, boolean showBindAddress) {
        Intent intent = new Intent(context, ActivityBrowserActivity.class)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("address", address)
                .putExtra("showBindAddress", showBindAddress);
        // A non-Activity context has no task to join, so the launch needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Runs the native action named by the type key. It is only called after type was found
     * non-empty, so the switch never gets null, and an unknown type does nothing even though the
     * caller has already returned true.
     */
    private void dispatchAction(Map<String, String> extraKeys) {
        Logger.debug("type = " + extraKeys.get("type"));
        Logger.debug("shareUrl = " + extraKeys.get("shareUrl"));
        Logger.debug("content = " + extraKeys.get("content"));
        Logger.debug("id = " + extraKeys.get("id"));
        switch (extraKeys.get("type")) {
            //分享[type=1,type=2,type=3]
            case "1":
            case "2":
            case "3":
                // Only type "1" gives share type 4; for type "2", "1".endsWith("2") is false, so
                // the share type is 0.
                int shareType = "1".endsWith(extraKeys.get("type")) ? 4 : 0;
                // The blur shown here is removed only by the menu's dismiss listener.
                showBlurring();
                new ShareMenu(extraKeys.get("shareUrl"), extraKeys.get("content"), "", "", shareType)
                        .show(this)
                        .setOnDismissListener(dialog -> hideBlurring());
                break;
            case "4":
                // Closes this browser first, then, if MyApplication can find a MainActivity, asks
                // it to switch to tab index 2 after a delay.
                finish();
                Activity activity = MyApplication.findActivity(MainActivity.class);
                if (activity != null) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.selectTabDelayed(2);
                }
                break;
            //帖子[type=5&id=1]
            case "5":
                // Opens the post named by the decoded id parameter; a missing id passes null.
                PostDetailActivity.startPostDetail(this, extraKeys.get("id"));
                break;
            default:
                break;
        }
    }

    /**
     * Receives the bind request's reply; any value other than "OK" leaves the entry panel as it
     * is.
     */
    private void showBindResult(String obj) {
        if ("OK".equals(obj)) {
            bindLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int browserLayoutId() {
        return R.layout.activity_browser_activity;
    }

    @Override
    protected void onReceivedTitle(String newTitle) {
        setTitle(newTitle);
    }

    /**
     * Decodes one key or value as UTF-8 form encoding, so "+" and "%20" both become a space. UTF-8
     * is always supported, so the fallback that returns the raw part is not expected to run.
     */
    private static String decodePart(String part) {
        try {
            return URLDecoder.decode(part, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
            return part;
        }
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("actionUrl = " + url);
        // Keys and values are decoded only after splitting, so an encoded "&" or "=" inside a
        // value stays part of that value.
        String actionUrl = url;
        Map<String, String> extraKeys = new HashMap<>();
        if (!TextUtils.isEmpty(actionUrl)) {
            // A URL with no "?" or with more than one "?" yields no keys and is passed to the
            // parent.
            String[] split = actionUrl.split("\\?");
            if (split.length == 2) {
                String strAction = split[1];
                String[] split1 = strAction.split("&");
                for (String anOur : split1) {
                    // Example: "type=5&id=12" gives {type=5, id=12}. A pair such as "a=b=c" splits
                    // into three parts and is dropped, while "flag" or "flag=" splits into one
                    // part and maps to an empty value.
                    String[] split2 = anOur.split("=");
                    if (split2.length == 2) {
                        extraKeys.put(decodePart(split2[0]), decodePart(split2[1]));
                    } else if (split2.length == 1) {
                        extraKeys.put(decodePart(split2[0]), "");
                    }
                }
            }
            // Interception happens only when type is non-empty; returning true stops the WebView
            // from loading the URL.
            if (!TextUtils.isEmpty(extraKeys.get("type"))) {
                dispatchAction(extraKeys);
                return true;
            }
        }
        // Any other URL is left to the parent browser's handling.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String address = getIntent().getStringExtra("address");
        boolean showBindAddress = getIntent().getBooleanExtra("showBindAddress", false);
        keyboardLayout = findViewById(R.id.rootLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        bindLayout = findViewById(R.id.bindLayout);
        successLayout = findViewById(R.id.successLayout);
        addressEdit = findViewById(R.id.et);
        withdrawView = findViewById(R.id.withdraw);
        // A non-empty address means one is already bound, so the success panel is shown in place
        // of the entry panel.
        if (showBindAddress) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(address)) {
                bindLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
            } else {
                bindLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        keyboardLayout.setOnKeyboardChangeListener(bindLayout, keyboardHeight -> {
        });

        // Logs an analytics event each time the screen is created.
        MobclickAgent.onEvent(this, "event_show_click");

    }

    /**
     * Wired to the withdraw view by the generated ActivityBrowserActivity_ViewBinding.
     */
    @OnClick(R.id.withdraw)
    public void withDraw() {
        // The address is trimmed, so one made only of spaces counts as empty and is rejected with
        // a toast.
        String add = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(add)) {
            ToastUtil.showToast("Address empty");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm your address");
        builder.setMessage(add);
        // The request is sent only on confirm, with the reply going to showBindResult and errors
        // to onError. The keyboard is hidden as soon as the call is issued, before any reply
        // arrives.
        builder.setPositiveButton(this.getString(R.string.ok), (dialog, which) -> {
            ServiceFactory.create2(UserApi.class)
                    .getAccountSetting(MyApplication.getUserInfo().getUserId(), add)
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(this::showBindResult, this::onError);
            InputUtils.hideKeyboard(addressEdit);
        });
        builder.setNegativeButton(this.getString(R.string.cancel), (dialog, which) -> {
        });
        // Back is handled on key-up, so one press closes the dialog once, and returning true keeps
        // the key from reaching the activity.
        builder.setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return true;
            }
            return false;
        });
        builder.create().show();
    }
}
