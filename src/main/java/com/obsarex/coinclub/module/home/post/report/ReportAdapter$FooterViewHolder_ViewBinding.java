/*
 * Wires the submit TextView of a ReportAdapter.FooterViewHolder from its item view and clears it
 * on unbind. Each instance can be unbound only once.
 */
package com.obsarex.coinclub.module.home.post.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class ReportAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.FooterViewHolder target;

  @UiThread
  public ReportAdapter$FooterViewHolder_ViewBinding(ReportAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws if no view with id submit exists or it is not a TextView.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.FooterViewHolder target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
  }
}
