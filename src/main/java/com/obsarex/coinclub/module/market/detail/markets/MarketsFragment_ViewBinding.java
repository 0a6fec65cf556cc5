/*
 * Binds the sort bar of MarketsFragment to its sortLayout field and nulls it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.obsarex.coinclub.module.market.detail.markets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.SortLayout;

public class MarketsFragment_ViewBinding implements Unbinder {
  private MarketsFragment target;

  @UiThread
  public MarketsFragment_ViewBinding(MarketsFragment target, View source) {
    this.target = target;

    // Throws if the content view has no view with this id or it is not a SortLayout.
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sortLayout, "field 'sortLayout'", SortLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLayout = null;
  }
}
