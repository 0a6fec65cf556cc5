/*
 * Binds a comment row's views into the adapter's ViewHolder fields. The handpick badge, avatar,
 * name, time and comment text must be present. The action-bar views are looked up as optional and
 * stay null when the row layout lacks them, and the adapter checks this through actionLayout.
 * unbind nulls every field and throws if it is called twice.
 */
package com.obsarex.coinclub.module.home.post.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class CommonCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Released in unbind; a null value means the bindings were already cleared.
   */
  private CommonCommentAdapter.ViewHolder holder;

  @UiThread
  public CommonCommentAdapter$ViewHolder_ViewBinding(CommonCommentAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // A required lookup throws, naming the quoted field, if the id is missing from the row layout.
    holder.handpick = Utils.findRequiredViewAsType(source, R.id.handpick, "field 'handpick'", ImageView.class);
    holder.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    holder.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    // Optional lookups give null instead of failing, so one holder type serves rows with and
    // without the action bar.
    holder.actionLayout = Utils.findOptionalViewAsType(source, R.id.actionLayout, "field 'actionLayout'", ViewGroup.class);
    holder.ccImage = Utils.findOptionalViewAsType(source, R.id.cc_iv, "field 'ccImage'", ImageView.class);
    holder.ccText = Utils.findOptionalViewAsType(source, R.id.cc_tv, "field 'ccText'", TextView.class);
    holder.like = Utils.findOptionalViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    holder.likeText = Utils.findOptionalViewAsType(source, R.id.like_tv, "field 'likeText'", TextView.class);
    holder.unlike = Utils.findOptionalViewAsType(source, R.id.unlike, "field 'unlike'", ImageView.class);
    holder.reply = Utils.findOptionalViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCommentAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above.
    this.holder = null;

    holder.handpick = null;
    holder.head = null;
    holder.name = null;
    holder.time = null;
    holder.comment = null;
    holder.actionLayout = null;
    holder.ccImage = null;
    holder.ccText = null;
    holder.like = null;
    holder.likeText = null;
    holder.unlike = null;
    holder.reply = null;
  }
}
