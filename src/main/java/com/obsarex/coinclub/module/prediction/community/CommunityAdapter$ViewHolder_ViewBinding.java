/*
 * Butter Knife binding for a community row: it assigns five TextViews from the row layout to
 * CommunityAdapter.ViewHolder and nulls them on unbind.
 */
package com.obsarex.coinclub.module.prediction.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class CommunityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityAdapter.ViewHolder target;

  @UiThread
  public CommunityAdapter$ViewHolder_ViewBinding(CommunityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view is not a TextView,
    // so the layout must contain all five ids.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.pair = Utils.findRequiredViewAsType(source, R.id.pair, "field 'pair'", TextView.class);
    target.viewpoint = Utils.findRequiredViewAsType(source, R.id.viewpoint, "field 'viewpoint'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.klineTime = Utils.findRequiredViewAsType(source, R.id.kline_time, "field 'klineTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAdapter.ViewHolder target = this.target;
    // unbind clears target on the first call, so calling it twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.pair = null;
    target.viewpoint = null;
    target.price = null;
    target.klineTime = null;
  }
}
