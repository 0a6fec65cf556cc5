/*
 * Fills a SocialAdapter.ViewHolder's icon, points and label fields from its item view by id, and
 * nulls them on unbind so the holder stops referencing those views.
 */
package com.obsarex.coinclub.module.market.detail.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class SocialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SocialAdapter.ViewHolder target;

  @UiThread
  public SocialAdapter$ViewHolder_ViewBinding(SocialAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    // The label field comes from the id points_tv, so the row layout must define that id alongside
    // icon and points.
    target.pointsTV = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'pointsTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target before clearing its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.points = null;
    target.pointsTV = null;
  }
}
