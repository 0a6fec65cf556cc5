/*
 * Binds the six views of a turnover list row into a TurnOverAdapter.ViewHolder and releases them
 * again. The constructor looks up each view by id in the row's root view and assigns it to the
 * holder's field, and unbind sets those fields back to null. Calling unbind a second time throws
 * IllegalStateException, because the first call clears target.
 */
package com.obsarex.coinclub.module.market.market.turnover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class TurnOverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TurnOverAdapter.ViewHolder target;

  @UiThread
  public TurnOverAdapter$ViewHolder_ViewBinding(TurnOverAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated row has no view with this id or the view is of
    // another type, so a layout that drops or renames any of these ids fails when the row is
    // bound.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.marketCap = Utils.findRequiredViewAsType(source, R.id.market_cap, "field 'marketCap'", TextView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.supply = Utils.findRequiredViewAsType(source, R.id.supply, "field 'supply'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.turnover = Utils.findRequiredViewAsType(source, R.id.turnover, "field 'turnover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnOverAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.marketCap = null;
    target.symbol = null;
    target.supply = null;
    target.price = null;
    target.turnover = null;
  }
}
