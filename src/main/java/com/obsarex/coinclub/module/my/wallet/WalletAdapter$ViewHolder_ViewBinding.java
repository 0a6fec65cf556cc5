/*
 * Fills the name, time, awards and balance TextViews of a WalletAdapter.ViewHolder from its item
 * view by id, and nulls them again in unbind. Every lookup is required, so an item layout that
 * lacks one of these ids, or holds a non-TextView under it, throws during construction. A second
 * unbind throws IllegalStateException, because the first call clears target.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class WalletAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletAdapter.ViewHolder target;

  @UiThread
  public WalletAdapter$ViewHolder_ViewBinding(WalletAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.awards = Utils.findRequiredViewAsType(source, R.id.awards, "field 'awards'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.awards = null;
    target.balance = null;
  }
}
