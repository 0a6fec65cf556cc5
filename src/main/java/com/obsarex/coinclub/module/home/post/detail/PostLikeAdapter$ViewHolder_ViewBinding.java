/*
 * Wires the head ImageView of a PostLikeAdapter.ViewHolder from its item view and clears it again
 * on unbind. Each instance can be unbound only once.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class PostLikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostLikeAdapter.ViewHolder target;

  @UiThread
  public PostLikeAdapter$ViewHolder_ViewBinding(PostLikeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the source has no view with id head or that view is not an ImageView; the quoted
    // text names the field in the error.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostLikeAdapter.ViewHolder target = this.target;
    // A second unbind is treated as an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
  }
}
