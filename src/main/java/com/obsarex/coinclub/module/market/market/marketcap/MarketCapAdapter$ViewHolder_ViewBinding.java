/*
 * Butter Knife binding for MarketCapAdapter.ViewHolder. The constructor looks up seven child views
 * of a market-cap row by id: the icon, the market cap, symbol, supply and price texts, the change
 * badge and the star. It stores each one in the holder. unbind sets all seven back to null.
 */
package com.obsarex.coinclub.module.market.market.marketcap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class MarketCapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketCapAdapter.ViewHolder target;

  @UiThread
  public MarketCapAdapter$ViewHolder_ViewBinding(MarketCapAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or has a different view type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.marketCap = Utils.findRequiredViewAsType(source, R.id.market_cap, "field 'marketCap'", TextView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.supply = Utils.findRequiredViewAsType(source, R.id.supply, "field 'supply'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketCapAdapter.ViewHolder target = this.target;
    // Calling unbind twice reaches this throw, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails fast.
    this.target = null;

    target.icon = null;
    target.marketCap = null;
    target.symbol = null;
    target.supply = null;
    target.price = null;
    target.change = null;
    target.star = null;
  }
}
