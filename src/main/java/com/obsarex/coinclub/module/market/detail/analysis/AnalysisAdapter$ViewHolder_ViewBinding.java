/*
 * Binds the analysis row holder's four views by id and clears them on unbind(), which throws if
 * called a second time. icon and margin are taken as plain View, so any view type works for those
 * ids, while name and value must be TextViews.
 */
package com.obsarex.coinclub.module.market.detail.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class AnalysisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalysisAdapter.ViewHolder target;

  @UiThread
  public AnalysisAdapter$ViewHolder_ViewBinding(AnalysisAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredView(source, R.id.icon, "field 'icon'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.margin = Utils.findRequiredView(source, R.id.margin, "field 'margin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.value = null;
    target.margin = null;
  }
}
