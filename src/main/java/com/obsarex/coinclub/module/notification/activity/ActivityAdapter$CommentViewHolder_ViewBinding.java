package com.obsarex.coinclub.module.notification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class ActivityAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.CommentViewHolder target;

  @UiThread
  public ActivityAdapter$CommentViewHolder_ViewBinding(ActivityAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws when the id is missing or the view has another type, so the comment
    // layout needs all five ids.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAdapter.CommentViewHolder target = this.target;
    // Unbinding twice fails here, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.time = null;
    target.comment = null;
    target.replyContent = null;
  }
}
