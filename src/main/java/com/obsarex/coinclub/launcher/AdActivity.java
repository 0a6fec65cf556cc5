/*
 * Shows a full-screen ad image from a file path for a three-second countdown, then closes itself.
 * A tap on the image routes through DeepLinkRouter using the ad action and URL stored in
 * preferences. The skip control logs an analytics event and closes early. countdownHandler drives
 * the timer by reposting one message per second until the count reaches zero.
 */
package com.obsarex.coinclub.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.image.BitmapScaler;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.helper.DeepLinkRouter;
import com.umeng.analytics.MobclickAgent;

public class AdActivity extends BaseActivity {
    @BindView(R.id.ad)
    ImageView ad;
    @BindView(R.id.time)
    TextView time;

    private int countdown = 3;

    public static void start(Activity activity, String path) {
        // Request code 2000 lets the caller tell, in its onActivityResult, that this ad screen has
        // closed.
        activity.startActivityForResult(new Intent(activity, AdActivity.class).putExtra("path", path), 2000);
    }

    @Override
    protected void config() {
        super.config();
        // Set after super.config() so the base class default does not overwrite it.
        isFullScreen = true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.launcher_ad_activity;
    }

    @Override
    protected void onCreate() {
        String path = getIntent().getStringExtra("path");
        Bitmap bitmap = BitmapScaler.decode(path);
        this.ad.setImageBitmap(bitmap);

        this.ad.setOnClickListener(v -> {
            DeepLinkRouter.route(AdActivity.this, PreferenceUtil.getInt(AdActivity.this, "ad_action"), PreferenceUtil.getString(AdActivity.this, "ad_url"), "");
        });
        this.time.setText(countdown + "s");
        // The first tick is posted here. With countdown at 3 the label reads 3s, 2s, 1s, 0s, and
        // the activity finishes about three seconds after creation.
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @OnClick(R.id.skipLayout)
    public void skip() {
        MobclickAgent.onEvent(this, "splash_ads_click");
        finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdown--;
            time.setText(countdown + "s");
            if (countdown > 0) {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick, so the handler never updates the label or calls finish() after
        // the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
