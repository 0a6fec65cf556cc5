/*
 * Binds the tv field of TopAdapter.ViewHolder to the TextView with id tv inside the row view, and
 * clears that field again in unbind.
 */
package com.obsarex.coinclub.module.market.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class TopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopAdapter.ViewHolder target;

  @UiThread
  public TopAdapter$ViewHolder_ViewBinding(TopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
