/*
 * Binds the selected and hot RecyclerViews of AddExchangesActivity to its fields and nulls them on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.obsarex.coinclub.module.market.exchanges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class AddExchangesActivity_ViewBinding implements Unbinder {
  private AddExchangesActivity target;

  @UiThread
  public AddExchangesActivity_ViewBinding(AddExchangesActivity target, View source) {
    this.target = target;

    // Both ids must exist in the activity layout and be RecyclerViews, or binding throws.
    target.selectedRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectedRecyclerView, "field 'selectedRecyclerView'", RecyclerView.class);
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotRecyclerView, "field 'hotRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExchangesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, any later use of these grids by the activity throws NullPointerException.
    target.selectedRecyclerView = null;
    target.hotRecyclerView = null;
  }
}
