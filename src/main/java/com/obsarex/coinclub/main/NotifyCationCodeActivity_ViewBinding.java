/*
 * Binds the thirteen views of NotifyCationCodeActivity: a text, an arrow image, a dot label and a
 * layout for each of the replies, votes and message rows, plus the back image. Clicks on the three
 * row layouts and the back image all go to the one onClick method, which tells them apart by view
 * id. The binding keeps its own references to those four clickable views so unbind can remove
 * their listeners. unbind nulls every bound field and may run only once.
 */
package com.obsarex.coinclub.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class NotifyCationCodeActivity_ViewBinding implements Unbinder {
  private NotifyCationCodeActivity target;

  /**
   * Kept apart from target.repliesLayout so the listener can still be removed after unbind has
   * cleared the activity's field; the other three view fields serve the same purpose.
   */
  private View repliesLayoutView;

  private View votesLayoutView;

  private View messageLayoutView;

  private View imageGbView;

  @UiThread
  public NotifyCationCodeActivity_ViewBinding(NotifyCationCodeActivity target, View source) {
    this.target = target;

    target.repliesTv = Utils.findRequiredViewAsType(source, R.id.replies_tv, "field 'repliesTv'", TextView.class);
    target.repliesArrow = Utils.findRequiredViewAsType(source, R.id.replies_arrow, "field 'repliesArrow'", ImageView.class);
    target.repliesDot = Utils.findRequiredViewAsType(source, R.id.replies_dot, "field 'repliesDot'", TextView.class);
    View view;
    // The description names both the field and the method, so the exception thrown for a missing
    // id says what the view was needed for.
    view = Utils.findRequiredView(source, R.id.replies_layout, "field 'repliesLayout' and method 'onClick'");
    target.repliesLayout = Utils.castView(view, R.id.replies_layout, "field 'repliesLayout'", RelativeLayout.class);
    repliesLayoutView = view;
    // The clicked view is passed through so onClick can branch on its id. Debouncing keeps a fast
    // double tap from opening the replies list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.votesTv = Utils.findRequiredViewAsType(source, R.id.votes_tv, "field 'votesTv'", TextView.class);
    target.votesArrow = Utils.findRequiredViewAsType(source, R.id.votes_arrow, "field 'votesArrow'", ImageView.class);
    target.votesDot = Utils.findRequiredViewAsType(source, R.id.votes_dot, "field 'votesDot'", TextView.class);
    // Same pattern as the replies row: found as a plain View for the listener, then cast for the
    // typed field.
    view = Utils.findRequiredView(source, R.id.votes_layout, "field 'votesLayout' and method 'onClick'");
    target.votesLayout = Utils.castView(view, R.id.votes_layout, "field 'votesLayout'", RelativeLayout.class);
    votesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.messageArrow = Utils.findRequiredViewAsType(source, R.id.message_arrow, "field 'messageArrow'", ImageView.class);
    target.messageDot = Utils.findRequiredViewAsType(source, R.id.message_dot, "field 'messageDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_layout, "field 'messageLayout' and method 'onClick'");
    target.messageLayout = Utils.castView(view, R.id.message_layout, "field 'messageLayout'", RelativeLayout.class);
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image shares the same onClick, where its id leads straight to finish.
    view = Utils.findRequiredView(source, R.id.image_gb, "field 'imageGb' and method 'onClick'");
    target.imageGb = Utils.castView(view, R.id.image_gb, "field 'imageGb'", ImageView.class);
    imageGbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyCationCodeActivity target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repliesTv = null;
    target.repliesArrow = null;
    target.repliesDot = null;
    target.repliesLayout = null;
    target.votesTv = null;
    target.votesArrow = null;
    target.votesDot = null;
    target.votesLayout = null;
    target.messageTv = null;
    target.messageArrow = null;
    target.messageDot = null;
    target.messageLayout = null;
    target.imageGb = null;

    // The anonymous listeners capture the activity. Setting them to null drops the path from these
    // views back to it.
    repliesLayoutView.setOnClickListener(null);
    repliesLayoutView = null;
    votesLayoutView.setOnClickListener(null);
    votesLayoutView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    imageGbView.setOnClickListener(null);
    imageGbView = null;
  }
}
