/*
 * Extends the header binding for video posts by binding the video container, the player view, the
 * cover layout, the cover picture, the play button and the spinner onto a MediaViewHolder. unbind
 * clears these six, then the parent clears the shared header fields, and a repeated call throws.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public class PostDetailActivity$MediaViewHolder_ViewBinding extends PostDetailActivity$HeaderViewHolder_ViewBinding {
  private PostDetailActivity.MediaViewHolder target;

  @UiThread
  public PostDetailActivity$MediaViewHolder_ViewBinding(PostDetailActivity.MediaViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    // The player view must already be bound here, because MediaViewHolder registers it as a
    // lifecycle observer right after super(view).
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'pictureLayout'", ViewGroup.class);
    // The link header binding uses the same id, and each binding looks it up only inside its own
    // source view.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity.MediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
    target.youTubePlayerView = null;
    target.pictureLayout = null;
    target.picture = null;
    target.play = null;
    target.progress = null;

    super.unbind();
  }
}
