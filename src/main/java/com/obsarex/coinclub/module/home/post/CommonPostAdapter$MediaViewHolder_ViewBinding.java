/*
 * Wires the video-post holder to its layout: after the parent binding fills the shared post views,
 * it looks up the YouTube player view, the cover container and image, the play button and the
 * progress bar. Unbinding clears those five fields and then lets the parent clear the shared ones.
 */
package com.obsarex.coinclub.module.home.post;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public class CommonPostAdapter$MediaViewHolder_ViewBinding extends CommonPostAdapter$ViewHolder_ViewBinding {
  private CommonPostAdapter.MediaViewHolder target;

  @UiThread
  public CommonPostAdapter$MediaViewHolder_ViewBinding(CommonPostAdapter.MediaViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'pictureLayout'", ViewGroup.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CommonPostAdapter.MediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.youTubePlayerView = null;
    target.pictureLayout = null;
    target.picture = null;
    target.play = null;
    target.progress = null;

    // The parent's unbind runs last and clears the shared header and footer views.
    super.unbind();
  }
}
