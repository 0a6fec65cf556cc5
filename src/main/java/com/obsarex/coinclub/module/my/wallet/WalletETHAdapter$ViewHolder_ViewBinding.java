/*
 * Finds the four text views of a row of `WalletETHAdapter` by id and stores them in the row's
 * `ViewHolder`, then clears them in `unbind`. A second `unbind` throws, because the target is set
 * to null first.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class WalletETHAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletETHAdapter.ViewHolder target;

  @UiThread
  public WalletETHAdapter$ViewHolder_ViewBinding(WalletETHAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the row view lacks the id or it is not
    // a `TextView`.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.awards = Utils.findRequiredViewAsType(source, R.id.awards, "field 'awards'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletETHAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.awards = null;
    target.balance = null;
  }
}
