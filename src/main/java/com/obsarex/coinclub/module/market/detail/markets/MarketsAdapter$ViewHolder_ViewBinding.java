/*
 * Binds the four views of a market row to the fields of MarketsAdapter.ViewHolder so the adapter
 * can fill them, and clears those fields again on unbind.
 */
package com.obsarex.coinclub.module.market.detail.markets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class MarketsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketsAdapter.ViewHolder target;

  @UiThread
  public MarketsAdapter$ViewHolder_ViewBinding(MarketsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view has no view with this id or if it is of another class, so
    // the row layout must hold all four ids with these view types.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.pair = Utils.findRequiredViewAsType(source, R.id.pair, "field 'pair'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.pair = null;
    target.price = null;
  }
}
