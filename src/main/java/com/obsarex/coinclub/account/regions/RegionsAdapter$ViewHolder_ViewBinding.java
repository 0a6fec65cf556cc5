/*
 * Finds the letterView and region_code TextViews in a row view and assigns them to a
 * RegionsAdapter.ViewHolder. The lookup throws if either view is missing or is not a TextView.
 * unbind() nulls both fields again, and it throws if called a second time.
 */
package com.obsarex.coinclub.account.regions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class RegionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegionsAdapter.ViewHolder target;

  @UiThread
  public RegionsAdapter$ViewHolder_ViewBinding(RegionsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views must exist in the row layout, or the holder cannot be built.
    target.letterView = Utils.findRequiredViewAsType(source, R.id.letterView, "field 'letterView'", TextView.class);
    target.regionCode = Utils.findRequiredViewAsType(source, R.id.region_code, "field 'regionCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterView = null;
    target.regionCode = null;
  }
}
