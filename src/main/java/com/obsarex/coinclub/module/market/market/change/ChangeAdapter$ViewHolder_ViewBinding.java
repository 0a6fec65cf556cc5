/*
 * Butter Knife binding for ChangeAdapter.ViewHolder. The constructor fills the name and change
 * text views by id from the row view. unbind clears them and throws if it is called twice.
 */
package com.obsarex.coinclub.module.market.market.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class ChangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeAdapter.ViewHolder target;

  @UiThread
  public ChangeAdapter$ViewHolder_ViewBinding(ChangeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row layout must contain both ids as TextViews, or the lookup fails.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.change = null;
  }
}
