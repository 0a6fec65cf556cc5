/*
 * Binds the key and value text views of an IntroduceAdapter detail row from the row's view by id,
 * and sets both back to null on unbind.
 */
package com.obsarex.coinclub.module.market.detail.introduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class IntroduceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntroduceAdapter.ViewHolder target;

  @UiThread
  public IntroduceAdapter$ViewHolder_ViewBinding(IntroduceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
  }
}
