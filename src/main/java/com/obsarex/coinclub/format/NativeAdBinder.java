/*
 * Binds a loaded NativeAd from the com.facebook.ads library to an already inflated layout. It
 * finds the ad's child views by fixed ids, attaches a media listener that only logs, fills the
 * text views, registers the interactive views with the ad and tags each component with its type.
 * The layout must contain every id used here: findViewById returns null for a missing one, and the
 * first call on that view then throws.
 */
package com.obsarex.coinclub.format;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.obsarex.coinclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a native ad to its layout.
 */

public class NativeAdBinder {
  public static void bindNativeAd(NativeAd nativeAd, View adView, Context context) {
    ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
    // Each lookup is cast without a check, so each id must name a view of the cast type.
    TextView nativeAdSponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);

    // Each callback logs under a tag taken from the listener's own toString; none of them changes
    // playback.
    nativeAdMedia.setListener(new MediaViewListener() {
      @Override
      public void onPlay(MediaView mediaView) {
        Log.i(this.toString(), "MediaViewEvent: Play");
      }

      @Override
      public void onPause(MediaView mediaView) {
        Log.i(this.toString(), "MediaViewEvent: Paused");
      }

      @Override
      public void onComplete(MediaView mediaView) {
        Log.i(this.toString(), "MediaViewEvent: Completed");
      }

      @Override
      public void onEnterFullscreen(MediaView mediaView) {
        Log.i(this.toString(), "MediaViewEvent: EnterFullscreen");
      }

      @Override
      public void onExitFullscreen(MediaView mediaView) {
        Log.i(this.toString(), "MediaViewEvent: ExitFullscreen");
      }

      @Override
      public void onFullscreenBackground(MediaView mediaView) {
        Log.i(this.toString(), "MediaViewEvent: FullscreenBackground");
      }

      @Override
      public void onFullscreenForeground(MediaView mediaView) {
        Log.i(this.toString(), "MediaViewEvent: FullscreenForeground");
      }

      @Override
      public void onVolumeChange(MediaView mediaView, float v) {
        Log.i(this.toString(), "MediaViewEvent: Volume " + v);
      }

    });
    // Set the Text.
    TextView nativeAdCallToAction = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
    // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no call to
    // action.
    nativeAdCallToAction.setVisibility(
        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    nativeAdTitle.setText(nativeAd.o());
    nativeAdBody.setText(nativeAd.getAdBodyText());
    nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());


    // Register the ad view with the icon, media and call-to-action as clickable views.
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdIcon);
    clickableViews.add(nativeAdMedia);
    clickableViews.add(nativeAdCallToAction);
    // adView is the container, and the media and icon views are handed over to the ad. Only the
    // three views in the list react to clicks; the title and body are not in it.
    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);


    // Tag the views with their native ad component types.
    NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
    NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
    NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
    NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
  };
}
