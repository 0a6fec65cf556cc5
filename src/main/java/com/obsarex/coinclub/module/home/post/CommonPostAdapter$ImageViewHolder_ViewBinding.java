/*
 * Wires the image-post holder to its layout: the parent binding's constructor runs first and fills
 * the shared post views, then this one looks up the multi-image view. Unbinding clears this
 * holder's field before the parent clears the shared ones.
 */
package com.obsarex.coinclub.module.home.post;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.MultiImageView;

public class CommonPostAdapter$ImageViewHolder_ViewBinding extends CommonPostAdapter$ViewHolder_ViewBinding {
  private CommonPostAdapter.ImageViewHolder target;

  @UiThread
  public CommonPostAdapter$ImageViewHolder_ViewBinding(CommonPostAdapter.ImageViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    CommonPostAdapter.ImageViewHolder target = this.target;
    // Nulling target on the first call makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiImageView = null;

    super.unbind();
  }
}
