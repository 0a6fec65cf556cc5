/*
 * Butter Knife binding for an order row: it assigns eleven TextViews from the order item layout to
 * OrderAdapter.ViewHolder, and unbind sets each of them back to null.
 */
package com.obsarex.coinclub.module.prediction.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view is not a TextView. Renaming an id
    // therefore needs the layout, this binding and the @BindView annotation changed together.
    target.viewpoint = Utils.findRequiredViewAsType(source, R.id.viewpoint, "field 'viewpoint'", TextView.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", TextView.class);
    target.pair = Utils.findRequiredViewAsType(source, R.id.pair, "field 'pair'", TextView.class);
    target.cycle = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'cycle'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
    target.endPrice = Utils.findRequiredViewAsType(source, R.id.end_price, "field 'endPrice'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a repeated unbind throws IllegalStateException
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the holder keeps no view
    // references after unbind.
    target.viewpoint = null;
    target.countdown = null;
    target.pair = null;
    target.cycle = null;
    target.startTime = null;
    target.endTime = null;
    target.startPrice = null;
    target.endPrice = null;
    target.amount = null;
    target.bonus = null;
    target.result = null;
  }
}
