/*
 * Shows a centered reward dialog with a reward text, a close icon, an optional cancel button and a
 * native ad placed in the reward area. showWalletReward builds and shows the dialog, then
 * loadNativeAd inflates the ad unit and starts loading with this object as the listener.
 * onAdLoaded or onError then update the ad views. The cancel setters take effect only after
 * showWalletReward has found the cancel view.
 */
package com.obsarex.coinclub.dialog;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.NativeAdBinder;

public class WalletRewardDialog implements NativeAdListener {
    /**
     * Null before showWalletReward runs, which makes both cancel setters do nothing.
     */
    TextView cancelView;
    LinearLayout rewardLayout;
    private ThemedLayoutDialog dialog;
    @Nullable
    private NativeAd adManager;
    @Nullable
    private RelativeLayout adContainer;
    private TextView adBody;
    private TextView adCallToAction;
    private ProgressBar progressBar;
    private Activity activity;

    public WalletRewardDialog(Activity activity) {
        this.activity = activity;
    }

    private void loadNativeAd() {
        // The ad unit is inflated with rewardLayout as the parent for layout params but is not
        // attached, so it is added explicitly below. If rewardLayout is null, the ad views exist
        // but are never placed.
        adContainer = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dailog_ads_native_ad_unit, rewardLayout, false);
        ImageView adIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView adTitle = adContainer.findViewById(R.id.native_ad_title);
        adBody = adContainer.findViewById(R.id.native_ad_body);
        MediaView adMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView adSocialContext = adContainer.findViewById(R.id.native_ad_sponsored_label);
        adCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
        progressBar = adContainer.findViewById(R.id.progress_bar);

        if (rewardLayout != null) {
            rewardLayout.addView(adContainer);
        }

        // Each call replaces adManager, so a callback for an earlier ad fails the identity check
        // in onAdLoaded.
        adManager = new NativeAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID");
        adManager.setAdListener(this);
        adManager.loadAd();
    }

    public ThemedLayoutDialog showWalletReward(String reward) {
        dialog = new ThemedLayoutDialog(activity, R.style.customDialog, R.layout.dialog_wallet_reward);

        // When the activity is finished, the dialog is returned unshown, without views, listeners
        // or an ad load.
        if (MyApplication.isActivityFinished(activity)) {
            return dialog;
        }

        dialog.setOwnerActivity(activity);

        dialog.show();
        // Touching outside does not close this dialog, and the close icon calls dismiss.
        dialog.setCanceledOnTouchOutside(false);
        android.view.Window window = dialog.getWindow();
        if (window != null) window.setGravity(Gravity.CENTER);
        dialog.show();

        TextView rewardView = dialog.findViewById(R.id.dialog_title);
        cancelView = dialog.findViewById(R.id.dialog_cancel);
        ImageView im_Close = dialog.findViewById(R.id.img_close);
        rewardLayout = dialog.findViewById(R.id.ll_reward);
        // rewardLayout must be assigned before loadNativeAd, which inflates the ad into it.
        loadNativeAd();
        rewardView.setText(reward);

        im_Close.setOnClickListener(view -> dismiss());

        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity ownerActivity = dialog.getOwnerActivity();
            if (ownerActivity == null || ownerActivity.isFinishing()) return;
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 0 hides the cancel view but keeps its space, 1 shows it, and any other value leaves it
     * unchanged.
     */
    public void setCancelVisibility(int flag) {
        if (cancelView != null) {
            switch (flag) {
                case 0:
                    cancelView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    cancelView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        if (cancelView != null) {
            cancelView.setOnClickListener(listener);
        }
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Proceeds only for the ad currently held and only while its container exists.
        if (adManager == null) {
            return;
        }

        if (adManager != ad) {
            return;
        }

        if (adContainer == null) {
            return;
        }

        // Clears any earlier view registration before NativeAdBinder binds the ad assets to the
        // container.
        adManager.unregisterView();

        // Wire up the View we created in the layout to the native ad assets.
        adBody.setVisibility(View.VISIBLE);
        adCallToAction.setVisibility(View.VISIBLE);
        // The progress bar is hidden with INVISIBLE, so its space in the ad unit stays reserved.
        progressBar.setVisibility(View.INVISIBLE);
        NativeAdBinder.bindNativeAd(adManager, adContainer, activity);
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // On a load error only the body and the call-to-action are hidden, and the progress bar
        // keeps its current state.
        adBody.setVisibility(View.INVISIBLE);
        adCallToAction.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {

    }
}
