/*
 * Shows a centered completion dialog with a play-again button, a close icon and a native ad in the
 * ll_facebook area. showWalletRewardOk builds and shows the dialog, then loadNativeAd inflates the
 * ad unit into facebookLayout and starts loading with this object as the listener. onAdLoaded or
 * onError then update the ad views. setPlayAgainClickListener takes effect only after
 * showWalletRewardOk has found the button.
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

public class WalletRewardOkDialog implements NativeAdListener {
    /**
     * Null until showWalletRewardOk runs, so an earlier setPlayAgainClickListener call is lost.
     */
    TextView playAgainView;
    LinearLayout facebookLayout;
    private ThemedLayoutDialog dialog;
    @Nullable
    private NativeAd adManager;
    @Nullable
    private RelativeLayout adContainer;
    private TextView adBody;
    private TextView adCallToAction;
    private ProgressBar progressBar;
    private Activity activity;

    public WalletRewardOkDialog(Activity activity) {
        this.activity = activity;
    }

    private void loadNativeAd() {
        // Inflated against facebookLayout for layout params only, then added explicitly when that
        // layout exists.
        adContainer = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dailog_ads_native_ad_unit, facebookLayout, false);
        ImageView adIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView adTitle = adContainer.findViewById(R.id.native_ad_title);
        adBody = adContainer.findViewById(R.id.native_ad_body);
        MediaView adMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView adSocialContext = adContainer.findViewById(R.id.native_ad_sponsored_label);
        adCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
        progressBar = adContainer.findViewById(R.id.progress_bar);

        if (facebookLayout != null) {
            facebookLayout.addView(adContainer);
        }

        // Each call replaces adManager, and onAdLoaded ignores any ad that is not the current one.
        adManager = new NativeAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID");
        adManager.setAdListener(this);
        adManager.loadAd();
    }

    public ThemedLayoutDialog showWalletRewardOk() {
        dialog = new ThemedLayoutDialog(activity, R.style.customDialog, R.layout.dialog_wallet_reward_ok);

        // When the activity is finished, the dialog is returned unshown, without views or an ad
        // load.
        if (MyApplication.isActivityFinished(activity)) {
            return dialog;
        }

        dialog.setOwnerActivity(activity);

        dialog.show();
        // Touching outside does not cancel this dialog, and the close icon calls dismiss.
        dialog.setCanceledOnTouchOutside(false);
        android.view.Window window = dialog.getWindow();
        if (window != null) window.setGravity(Gravity.CENTER);
        dialog.show();

        playAgainView = dialog.findViewById(R.id.dialog_play_again);
        ImageView im_Close = dialog.findViewById(R.id.img_close);
        // facebookLayout must be assigned before loadNativeAd, which uses it as the parent.
        facebookLayout = dialog.findViewById(R.id.ll_facebook);
        loadNativeAd();

        im_Close.setOnClickListener(view -> dismiss());

        return dialog;
    }

    public void setPlayAgainClickListener(View.OnClickListener listener) {
        if (playAgainView != null) {
            playAgainView.setOnClickListener(listener);
        }
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Binds only the ad currently held, and only while its container exists.
        if (adManager == null) {
            return;
        }

        if (adManager != ad) {
            return;
        }

        if (adContainer == null) {
            return;
        }

        // Clears any earlier view registration before NativeAdBinder attaches the ad assets to the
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
        // On error the body and the call-to-action are hidden, and the progress bar is left as it
        // was.
        adBody.setVisibility(View.INVISIBLE);
        adCallToAction.setVisibility(View.INVISIBLE);
    }

    /**
     * Dismisses only while showing with an owner activity that exists and is not finishing.
     * Otherwise the dialog reference is kept.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity ownerActivity = dialog.getOwnerActivity();
            if (ownerActivity == null || ownerActivity.isFinishing()) return;
            dialog.dismiss();
            dialog = null;
        }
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
