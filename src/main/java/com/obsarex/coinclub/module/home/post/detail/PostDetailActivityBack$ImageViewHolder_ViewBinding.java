/*
 * Binds the multi-image grid of the image header on top of the header binding. The constructor
 * runs the parent binding first, then this lookup. unbind clears this field before the parent's
 * fields and throws if it is called twice.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.MultiImageView;

public class PostDetailActivityBack$ImageViewHolder_ViewBinding extends PostDetailActivityBack$HeaderViewHolder_ViewBinding {
  /**
   * Kept apart from the parent's private target so each level clears only its own fields.
   */
  private PostDetailActivityBack.ImageViewHolder target;

  @UiThread
  public PostDetailActivityBack$ImageViewHolder_ViewBinding(PostDetailActivityBack.ImageViewHolder target,
                                                            View source) {
    super(target, source);

    this.target = target;

    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivityBack.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiImageView = null;

    super.unbind();
  }
}
