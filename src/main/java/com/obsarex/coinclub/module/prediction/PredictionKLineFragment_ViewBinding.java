/*
 * Butter Knife binding for PredictionKLineFragment: it finds the combinedchart view in the
 * inflated layout, assigns it to the fragment, and clears the field again in unbind.
 */
package com.obsarex.coinclub.module.prediction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.KLineView;
import com.obsarex.coinclub.R;

public class PredictionKLineFragment_ViewBinding implements Unbinder {
  private PredictionKLineFragment target;

  @UiThread
  public PredictionKLineFragment_ViewBinding(PredictionKLineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no such id or the view is not a KLineView.
    target.combinedchart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedchart'", KLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredictionKLineFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.combinedchart = null;
  }
}
