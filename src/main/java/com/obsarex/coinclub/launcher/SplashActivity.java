/*
 * Loads the app configuration, then after one second opens MainActivity, passing along the "from"
 * and "content" intent extras, and finishes.
 */
package com.obsarex.coinclub.launcher;

import android.os.Handler;
import android.text.TextUtils;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.startup.AppConfigLoader;

public class SplashActivity extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    protected void config() {
        isFullScreen = true;
    }

    @Override
    protected int contentLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate() {
        AppConfigLoader.loadAppConfig();

        handler.postDelayed(() -> {
            String from = getIntent().getStringExtra("from");
            String content = getIntent().getStringExtra("content");
            // Missing or empty extras are passed as "", so MainActivity.start never receives null
            // for either.
            MainActivity.start(SplashActivity.this, TextUtils.isEmpty(from) ? "" : from, TextUtils.isEmpty(content) ? "" : content);
            finish();
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed launch, so MainActivity is not started after the splash is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
