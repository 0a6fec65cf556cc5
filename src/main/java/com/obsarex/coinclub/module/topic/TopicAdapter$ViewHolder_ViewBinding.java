/*
 * Connects a topic row's four views to the fields of TopicAdapter.ViewHolder, and clears those
 * fields again on unbind.
 */
package com.obsarex.coinclub.module.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicAdapter.ViewHolder target;

  @UiThread
  public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks that id or
    // holds a view of another type. Every field is therefore non-null once the constructor
    // returns.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.postsCount = Utils.findRequiredViewAsType(source, R.id.post_count, "field 'postsCount'", TextView.class);
    target.postsIV = Utils.findRequiredViewAsType(source, R.id.posts_tv, "field 'postsIV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.topic = null;
    target.postsCount = null;
    target.postsIV = null;
  }
}
