/*
 * Binds the sort header and the horizontal RecyclerView of VolExchangesFragment from its root
 * view. unbind nulls both fields again, so the fragment drops those view references.
 */
package com.obsarex.coinclub.module.market.exchanges.vol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.SortLayout;

public class VolExchangesFragment_ViewBinding implements Unbinder {
  private VolExchangesFragment target;

  @UiThread
  public VolExchangesFragment_ViewBinding(VolExchangesFragment target, View source) {
    this.target = target;

    // Both ids must be present in the fragment layout with these view types, or the lookup throws.
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sortLayout, "field 'sortLayout'", SortLayout.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.hRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolExchangesFragment target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLayout = null;
    target.topRecyclerView = null;
  }
}
