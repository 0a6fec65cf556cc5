/*
 * Fills and clears the view fields of a VolExchangesAdapter.ViewHolder. The constructor looks up
 * the icon, rank, name, volume and change views by id and casts each to its field type. unbind
 * sets them back to null so the holder drops the views.
 */
package com.obsarex.coinclub.module.market.exchanges.vol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class VolExchangesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VolExchangesAdapter.ViewHolder target;

  @UiThread
  public VolExchangesAdapter$ViewHolder_ViewBinding(VolExchangesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or the wrong view type makes Utils throw, naming the
    // field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolExchangesAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.index = null;
    target.name = null;
    target.volume = null;
    target.change = null;
  }
}
