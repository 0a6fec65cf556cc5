/*
 * Looks up the reply layout, the reply-to-user label and the comment text of a
 * CommentAdapter.ViewHolder by view id, after the superclass has bound the shared fields.
 * findRequiredViewAsType fails when a view is missing or has the wrong type. unbind clears the
 * same three fields again.
 */
package com.obsarex.coinclub.module.home.post.comment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class CommentAdapter$ViewHolder_ViewBinding extends CommonCommentAdapter$ViewHolder_ViewBinding {
  private CommentAdapter.ViewHolder holder;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder holder, View source) {
    super(holder, source);

    this.holder = holder;

    holder.replyLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'replyLayout'", ViewGroup.class);
    holder.replyToUser = Utils.findRequiredViewAsType(source, R.id.reply_to_user, "field 'replyToUser'", TextView.class);
    holder.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.ViewHolder holder = this.holder;
    // A second unbind throws, because the first one cleared the holder reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.replyLayout = null;
    holder.replyToUser = null;
    holder.comment = null;

    // Clears this class's fields first, then lets the superclass clear its own.
    super.unbind();
  }
}
