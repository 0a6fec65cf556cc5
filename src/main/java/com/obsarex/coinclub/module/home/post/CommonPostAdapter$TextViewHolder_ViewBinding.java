/*
 * Wires the text-post holder to its layout: the parent binding fills the shared post views first,
 * then this one looks up the multi-image view that shows any attached pictures. Unbinding clears
 * it before the parent clears the shared fields.
 */
package com.obsarex.coinclub.module.home.post;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.MultiImageView;

public class CommonPostAdapter$TextViewHolder_ViewBinding extends CommonPostAdapter$ViewHolder_ViewBinding {
  private CommonPostAdapter.TextViewHolder target;

  @UiThread
  public CommonPostAdapter$TextViewHolder_ViewBinding(CommonPostAdapter.TextViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    CommonPostAdapter.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiImageView = null;

    // Runs last so the parent's shared fields are cleared too.
    super.unbind();
  }
}
