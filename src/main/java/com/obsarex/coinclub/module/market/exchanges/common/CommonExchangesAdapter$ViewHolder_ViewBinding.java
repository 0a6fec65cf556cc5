/*
 * Fills and clears the view fields of a CommonExchangesAdapter.ViewHolder. The constructor looks
 * up five views in the row by id and casts each to its field type. unbind sets the fields back to
 * null, so the holder no longer refers to the views.
 */
package com.obsarex.coinclub.module.market.exchanges.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class CommonExchangesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonExchangesAdapter.ViewHolder target;

  @UiThread
  public CommonExchangesAdapter$ViewHolder_ViewBinding(CommonExchangesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw, and the
    // quoted field name appears in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.marketCoin = Utils.findRequiredViewAsType(source, R.id.market_coin, "field 'marketCoin'", TextView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.supply = Utils.findRequiredViewAsType(source, R.id.supply, "field 'supply'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonExchangesAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.marketCoin = null;
    target.symbol = null;
    target.supply = null;
    target.price = null;
  }
}
