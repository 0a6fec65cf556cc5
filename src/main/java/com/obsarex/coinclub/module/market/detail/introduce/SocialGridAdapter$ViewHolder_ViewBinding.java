/*
 * Connects a SocialGridAdapter cell's icon image and name text to the holder's fields by id, and
 * nulls them on unbind.
 */
package com.obsarex.coinclub.module.market.detail.introduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class SocialGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SocialGridAdapter.ViewHolder target;

  @UiThread
  public SocialGridAdapter$ViewHolder_ViewBinding(SocialGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so the cell layout must define both icon and name.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialGridAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so calling unbind again throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
