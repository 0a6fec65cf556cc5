/*
 * Butter Knife binding for MarketCapFragment. The constructor fills sortLayout and topRecyclerView
 * by id from the fragment's root view. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.obsarex.coinclub.module.market.market.marketcap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.SortLayout;

public class MarketCapFragment_ViewBinding implements Unbinder {
  private MarketCapFragment target;

  @UiThread
  public MarketCapFragment_ViewBinding(MarketCapFragment target, View source) {
    this.target = target;

    // The lookup throws unless the layout contains R.id.sortLayout as a SortLayout.
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sortLayout, "field 'sortLayout'", SortLayout.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.hRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketCapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.sortLayout = null;
    target.topRecyclerView = null;
  }
}
