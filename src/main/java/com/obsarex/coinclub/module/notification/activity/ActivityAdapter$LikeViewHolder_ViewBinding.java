package com.obsarex.coinclub.module.notification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class ActivityAdapter$LikeViewHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.LikeViewHolder target;

  @UiThread
  public ActivityAdapter$LikeViewHolder_ViewBinding(ActivityAdapter.LikeViewHolder target,
      View source) {
    this.target = target;

    // The like layout must contain head, name and time, or binding throws.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAdapter.LikeViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.time = null;
  }
}
