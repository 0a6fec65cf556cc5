/*
 * Adds the image grid to the header binding, so an ImageViewHolder gets the shared header views
 * plus its MultiImageView. Unbinding clears the grid first and then defers to the header binding.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.MultiImageView;

public class PostDetailActivity$ImageViewHolder_ViewBinding extends PostDetailActivity$HeaderViewHolder_ViewBinding {
  private PostDetailActivity.ImageViewHolder target;

  @UiThread
  public PostDetailActivity$ImageViewHolder_ViewBinding(PostDetailActivity.ImageViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The grid that showPostDetail fills with the post's image URLs and whose item taps open the
    // image pager.
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiImageView = null;

    super.unbind();
  }
}
