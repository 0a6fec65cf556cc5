/*
 * Shows a prediction confirmation dialog that, when the amount is zero, turns its cancel button
 * into a rewarded-video button and shows a native ad in its reward area. showPredictionDialog
 * stores the views in fields, starts the native ad load, applies the starting status and attaches
 * the rewarded-video listener. From then on the ad callbacks drive the state through the shared
 * adDisabled and adLoadFailed flags, which the cancel click handler reads. A completed video
 * triggers a server refresh that re-enables confirmation.
 */
package com.obsarex.coinclub.dialog;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PredictionApi;
import com.obsarex.coinclub.format.NativeAdBinder;
import com.obsarex.coinclub.model.prediction.PredictionReactivateBean;
import com.obsarex.coinclub.model.prediction.PreictionStatusBean;
import com.obsarex.common.dialog2.ThemedLayoutDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

public class PredictionDialog implements NativeAdListener {

  private ThemedLayoutDialog dialog;
  private Activity activity;
  private String title;
  private String subtitle;
  private String amountText;
  View.OnClickListener confirmListener;
  double amount;
  PreictionStatusBean status;
  RewardedVideoAd rewardedAd;
  TextView cancelButton;
  TextView errorText;
  TextView confirmButton;
  LinearLayout container;
  @Nullable private NativeAd nativeAd;
  @Nullable private RelativeLayout adContainer;
  private TextView adBody;
  private TextView adCallToAction;
  private ProgressBar progressBar;
  /**
   * Set when the rewarded video fails to load and cleared when one loads; a watch click while it
   * is set starts a new load instead of showing a video.
   */
  boolean adLoadFailed = false;
  /**
   * True unless the server reports isEnableAd as "1"; while true, a zero-amount cancel click only
   * shows the try-tomorrow toast.
   */
  boolean adDisabled = false;

  public PredictionDialog(Activity activity, String title, String subtitle, String amountText, View.OnClickListener confirmListener, double amount, PreictionStatusBean status, RewardedVideoAd rewardedAd) {
    this.activity = activity;
    this.title = title;
    this.subtitle = subtitle;
    this.amountText = amountText;
    this.confirmListener = confirmListener;
    this.amount = amount;
    this.status = status;
    this.rewardedAd = rewardedAd;
  }

  /**
   * isEnableAd picks adDisabled and the cancel background. For an amount of exactly 0, status "1"
   * shows the reward area and runs the confirm countdown, while any other status shows it with
   * confirm disabled; both make cancel a watch-video button. A non-zero amount hides the reward
   * area and restores a plain cancel next to an enabled confirm.
   */
  private void updateStatus(PreictionStatusBean preictionStatusBean) {
    Logger.info("preictionStatusBean status : " + preictionStatusBean.getStatus());
    if ("1".equals(preictionStatusBean.getIsEnableAd())) {
      adDisabled = false;
      cancelButton.setBackgroundResource(R.drawable.task_award_bg);
    } else {
      adDisabled = true;
      cancelButton.setBackgroundResource(R.drawable.common_update_bg_selector);
    }
    if ("1".equals(preictionStatusBean.getStatus())) {

      if (amount == 0) {
        container.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);
        cancelButton.setText(activity.getString(R.string.Watch_video));
        // This and the matching line in the other zero-amount branch overwrite the background
        // chosen from isEnableAd, which is why showPredictionDialog re-applies it for a zero
        // amount.
        cancelButton.setBackgroundResource(R.drawable.task_award_bg);
        startCountdown();
        return;
      }

    } else {
      if (amount == 0) {
        container.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(false);
        confirmButton.setBackgroundResource(R.drawable.common_update_bg_selector);
        cancelButton.setText(activity.getString(R.string.Watch_video));
        cancelButton.setBackgroundResource(R.drawable.task_award_bg);
        return;
      }
    }
    container.setVisibility(View.GONE);
    errorText.setVisibility(View.GONE);
    cancelButton.setText(activity.getString(R.string.cancel));
    cancelButton.setBackgroundResource(R.drawable.common_update_bg_selector);
    confirmButton.setEnabled(true);
    confirmButton.setBackgroundResource(R.drawable.task_award_bg);
  }

  //set up the native ad
  private void setupNativeAd() {
    // Inflated with the container only for layout parameters and added to it by hand, so the
    // reward area must already be looked up. The body, call-to-action and progress views are kept
    // for the load and error callbacks.
    adContainer = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dailog_ads_native_ad_unit, container, false);
    ImageView adIconView = adContainer.findViewById(R.id.native_ad_icon);
    TextView adTitle = adContainer.findViewById(R.id.native_ad_title);
    adBody = adContainer.findViewById(R.id.native_ad_body);
    MediaView adMedia = adContainer.findViewById(R.id.native_ad_media);
    TextView adSocialContext = adContainer.findViewById(R.id.native_ad_sponsored_label);
    adCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
    progressBar = adContainer.findViewById(R.id.progress_bar);
    if (container != null) {
      container.addView(adContainer);
    }
    // This object is the ad listener, so onAdLoaded and onError below receive the result of this
    // load.
    nativeAd = new NativeAd(activity, "");
    nativeAd.setAdListener(this);
    nativeAd.loadAd();
  }

  private void startCountdown() {
    // Ticks at 0, 1, 2 and 3 seconds, mapped to 3, 2, 1, 0, then completes on the main thread. The
    // confirm button is disabled from subscription until onComplete re-enables it about three
    // seconds later.
    Observable
        .interval(0, 1, TimeUnit.SECONDS)
        .take(4)
        .map(aLong -> 3L - aLong)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          confirmButton.setEnabled(false);
          confirmButton.setBackgroundResource(R.drawable.common_update_bg_selector);
        })
        .subscribe(new Observer<Long>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(Long t) {
            showCountdown(t);
          }

          private void showCountdown(Long t) {
            confirmButton.setText(String.format("", activity.getString(R.string.confim), t));
          }

          @Override public void onError(Throwable e) {
            ThrowableExtension.printStackTrace(e);
          }

          @Override public void onComplete() {
            confirmButton.setEnabled(true);
            confirmButton.setText(activity.getString(R.string.confim));
            confirmButton.setBackgroundResource(R.drawable.task_award_bg);
          }
        });
  }

  /**
   * Asks the server to reactivate predictions for the current user, applies isEnableAd as
   * updateStatus does, re-enables confirm and shows the new free-prediction time. amount is
   * untouched, so cancel still acts as the watch button; errors are only printed.
   */
  private void refreshStatus() {
    ServiceFactory.create2(PredictionApi.class).reactivatePrediction(MyApplication.getUserInfo().getUserId())
        .compose(RxTransformers.networkTransformer()).subscribe(
        (PredictionReactivateBean t) -> {
          if ("1".equals(t.getIsEnableAd())) {
            adDisabled = false;
            cancelButton.setBackgroundResource(R.drawable.task_award_bg);
          } else {
            adDisabled = true;
            cancelButton.setBackgroundResource(R.drawable.common_update_bg_selector);
          }
          confirmButton.setEnabled(true);
          errorText.setText(String.format(activity.getString(R.string.buillish_error_text), t.getFreePredictionTime()));
          errorText.setVisibility(View.VISIBLE);
          confirmButton.setBackgroundResource(R.drawable.task_award_bg);
        }
        , ThrowableExtension::printStackTrace);
  }

  /**
   * Only attaches the listener, replacing any earlier one on the passed-in ad; no load is
   * requested here, so the first load starts from a watch click.
   */
  private void loadRewardedAd() {
    rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
      @Override public void onRewardedVideoAdLoaded() {
        Logger.info("onRewardedVideoAdLoaded");
        adLoadFailed = false;
      }

      @Override public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.info("onRewardedVideoAdFailedToLoad");
        adLoadFailed = true;
      }

      @Override public void onRewarded(RewardItem reward) {
        Logger.info("onRewarded");
      }

      // Opening an ad immediately requests the next one, so a later watch click may find one
      // ready.
      @Override public void onRewardedVideoAdOpened() {
        showRewardedAd();
        Logger.info("onRewardedVideoAdOpened");
      }

      @Override public void onRewardedVideoStarted() {
        Logger.info("onRewardedVideoStarted");
      }

      @Override public void onRewardedVideoAdClosed() {
        Logger.info("onRewardedVideoAdClosed");
      }

      @Override public void onRewardedVideoAdLeftApplication() {
        Logger.info("onRewardedVideoAdLeftApplication");
      }

      // A completed video re-enables confirmation through refreshStatus.
      @Override public void onRewardedVideoCompleted() {
        Logger.info("onRewardedVideoCompleted");
        refreshStatus();
      }
    });
  }

  public ThemedLayoutDialog showPredictionDialog() {

    dialog = new ThemedLayoutDialog(activity, R.style.customDialog, R.layout.dialog_forecast);

    // The dialog comes back unshown when the activity is finished; no view fields are set and no
    // ad work starts.
    if (MyApplication.isActivityFinished(activity)) {
      return dialog;
    }

    dialog.setOwnerActivity(activity);
    dialog.show();
    // A touch outside does not close this dialog; the close icon does, and so does cancel when the
    // amount is non-zero.
    dialog.setCanceledOnTouchOutside(false);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.CENTER);
    }
    dialog.show();

    TextView titleTv = dialog.findViewById(R.id.tv_prediction);
    TextView subtitleTv = dialog.findViewById(R.id.tv_cicle);
    TextView amountTv = dialog.findViewById(R.id.tv_amount);
    ImageView close = dialog.findViewById(R.id.img_close);
    cancelButton = dialog.findViewById(R.id.tv_cancel);
    errorText = dialog.findViewById(R.id.error_text);
    confirmButton = dialog.findViewById(R.id.tv_ok);
    container = dialog.findViewById(R.id.ll_reward);


    titleTv.setText(title);
    subtitleTv.setText(subtitle);
    amountTv.setText(amountText);
    setupNativeAd();
    errorText.setText(String.format(activity.getString(R.string.buillish_error_text), status.getFreePredictionTime()));
    // Confirmation is left entirely to the caller's listener; nothing here dismisses on confirm.
    confirmButton.setOnClickListener(confirmListener);

    updateStatus(status);

    close.setOnClickListener(v -> dismissDialog());
    if (amount == 0) {
      // Re-applies the ad-dependent background that updateStatus overwrote. Example: isEnableAd
      // "0" and amount 0 leave adDisabled true, so cancel ends with the disabled-style background
      // and a click only toasts.
      int resource = adDisabled ? R.drawable.common_update_bg_selector : R.drawable.task_award_bg;
      cancelButton.setBackgroundResource(resource);
    }
    cancelButton.setOnClickListener(v -> {
      if (amount == 0) {
        if (adDisabled) {
          ToastUtil.showToast(activity.getString(R.string.try_it_tomorrow));
        } else {
          onWatchClicked();
        }
      } else {
        dismissDialog();
      }
    });

    loadRewardedAd();
    return dialog;
  }

  @Override public void onAdLoaded(com.facebook.ads.Ad ad) {
    Logger.info("onAdLoaded");
    // Ignores callbacks when no ad is held, when the callback is for a different ad, or when the
    // container was never built. Otherwise it swaps the progress bar for the ad's body and
    // call-to-action and binds the ad into the container.
    if (nativeAd == null) {
      return;
    }
    if (nativeAd != ad) {
      return;
    }
    if (adContainer == null) {
      return;
    }
    nativeAd.unregisterView();
    adBody.setVisibility(View.VISIBLE);
    adCallToAction.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
    NativeAdBinder.bindNativeAd(nativeAd, adContainer,activity);
  }

  @Override public void onLoggingImpression(com.facebook.ads.Ad ad) {
    Logger.info("onLoggingImpression");
  }

  public void dismissDialog() {
    if (dialog != null && dialog.isShowing()) {
      Activity activity = dialog.getOwnerActivity();
      if (activity != null && !activity.isFinishing()) {
        dialog.dismiss();
        dialog = null;
      }
    }
  }

  @Override public void onMediaDownloaded(com.facebook.ads.Ad ad) {
    Logger.info("onMediaDownloaded");
  }

  /**
   * Only requests a load with a fresh AdRequest; the video is shown by onWatchClicked once
   * isLoaded reports true.
   */
  public void showRewardedAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    rewardedAd.loadAd("", adRequest);
  }

  /**
   * Shows the video only when the last load did not fail and one is ready; otherwise it requests a
   * load and asks the user to wait. Example: a first click with nothing loaded starts a load and
   * toasts, and after onRewardedVideoAdLoaded clears adLoadFailed, the next click shows the video.
   */
  public void onWatchClicked() {
    if (adLoadFailed) {
      showRewardedAd();
      ToastUtil.showToast(activity.getString(R.string.loading_wait));
      return;
    }
    if (rewardedAd.isLoaded()) {
      rewardedAd.show();
    } else {
      showRewardedAd();
      ToastUtil.showToast(activity.getString(R.string.loading_wait));
    }
  }

  /**
   * A failed native ad hides the body and call-to-action, leaving the rest of the unit in place.
   */
  @Override public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
    Logger.info("" + error.getErrorMessage());
    adBody.setVisibility(View.INVISIBLE);
    adCallToAction.setVisibility(View.INVISIBLE);
  }

  @Override public void onAdClicked(com.facebook.ads.Ad ad) {
    Logger.info("onAdClicked");
  }
}
