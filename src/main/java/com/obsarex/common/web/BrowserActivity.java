/*
 * Sets up a WebView with JavaScript and DOM storage, ties its loading progress to a bar that hides
 * at 100, and loads the url extra. Title and url-loading callbacks are forwarded to overridable
 * methods, so subclasses change behaviour without replacing the clients. Starting from a
 * non-activity context adds the new-task flag.
 */
package com.obsarex.common.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;

/**
 * The in-app browser: loads the "url" extra and shows the "title" extra, or the page's own title
 * when none is given. Subclasses pick the layout through browserLayoutId() and hook into
 * onReceivedTitle and shouldOverrideUrlLoading.
 */
public class BrowserActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class)
                .putExtra("url", url)
                .putExtra("title", title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, String url, String title) {
        start(context, url, title);
    }

    protected int browserLayoutId() {
        return R.layout.common_browser;
    }

    @Override
    protected int contentLayoutId() {
        return browserLayoutId();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate() {
        String title = getIntent().getStringExtra("title");
        // A null or empty title extra leaves the title to onReceivedTitle.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegates to the activity method; false lets the WebView load the url itself.
                return BrowserActivity.this.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Example: at 40 the bar shows 40 and stays visible; at 100 it is hidden until a
                // new load reports a lower value.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String newTitle) {
                BrowserActivity.this.onReceivedTitle(newTitle);
            }
        });
        // Loaded last, after both clients are set, so the first page's progress and title reach
        // them.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Shows the page title unless the caller gave one.
     */
    protected void onReceivedTitle(String newTitle) {
        // The extra is read again here, so the check matches what onCreate used.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setTitle(newTitle);
        }
    }

    /**
     * Returns true when the url was handled here; by default every page loads in the WebView.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
