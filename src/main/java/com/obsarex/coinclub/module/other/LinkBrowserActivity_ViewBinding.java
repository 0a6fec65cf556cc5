/*
 * Binds LinkBrowserActivity's six bottom-bar views from the activity's view tree and later clears
 * them, on top of the browser views bound by the superclass. The superclass constructor runs
 * first, so its views are bound before these. unbind nulls these fields and then calls
 * super.unbind, and a second unbind throws IllegalStateException.
 */
package com.obsarex.coinclub.module.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.common.web.BrowserActivity_ViewBinding;

public class LinkBrowserActivity_ViewBinding extends BrowserActivity_ViewBinding {
  private LinkBrowserActivity target;

  @UiThread
  public LinkBrowserActivity_ViewBinding(LinkBrowserActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentImage'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentText'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeText'", TextView.class);
    target.unlike = Utils.findRequiredViewAsType(source, R.id.unlike, "field 'unlike'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  public void unbind() {
    LinkBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentImage = null;
    target.commentText = null;
    target.like = null;
    target.likeText = null;
    target.unlike = null;
    target.share = null;

    // Runs last, so the superclass clears its own bindings after this class's fields are nulled.
    super.unbind();
  }
}
