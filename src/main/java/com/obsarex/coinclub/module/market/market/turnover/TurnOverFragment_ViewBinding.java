/*
 * Binds the fragment's sort header and its horizontal RecyclerView from the root view by id, and
 * unbind sets both fields to null. Each lookup throws at bind time if the layout lacks the id or
 * the view is of another type. A second call to unbind throws IllegalStateException.
 */
package com.obsarex.coinclub.module.market.market.turnover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.SortLayout;

public class TurnOverFragment_ViewBinding implements Unbinder {
  private TurnOverFragment target;

  @UiThread
  public TurnOverFragment_ViewBinding(TurnOverFragment target, View source) {
    this.target = target;

    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sortLayout, "field 'sortLayout'", SortLayout.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.hRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnOverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLayout = null;
    target.topRecyclerView = null;
  }
}
