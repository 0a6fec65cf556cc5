/*
 * Binds the reply views of a user-comment row on top of the common comment binding. The
 * constructor lets the superclass bind its fields first, then finds the five reply views by id and
 * stores them in the holder. unbind clears these five fields before delegating to the superclass,
 * and throws if called twice.
 */
package com.obsarex.coinclub.module.home.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.module.home.post.comment.CommonCommentAdapter$ViewHolder_ViewBinding;

public class UserCommentAdapter$ViewHolder_ViewBinding extends CommonCommentAdapter$ViewHolder_ViewBinding {
  private UserCommentAdapter.ViewHolder target;

  @UiThread
  public UserCommentAdapter$ViewHolder_ViewBinding(UserCommentAdapter.ViewHolder target,
      View source) {
    super(target, source);
    // Kept in its own field, typed as the subclass holder, so unbind can reach the reply fields.
    this.target = target;

    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'replyLayout'", LinearLayout.class);
    target.replyHead = Utils.findRequiredViewAsType(source, R.id.reply_head, "field 'replyHead'", ImageView.class);
    target.replyName = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'replyName'", TextView.class);
    target.replyTime = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'replyTime'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContent'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyLayout = null;
    target.replyHead = null;
    target.replyName = null;
    target.replyTime = null;
    target.replyContent = null;

    // Runs last, so the superclass clears the common fields after this class's own check and
    // cleanup.
    super.unbind();
  }
}
