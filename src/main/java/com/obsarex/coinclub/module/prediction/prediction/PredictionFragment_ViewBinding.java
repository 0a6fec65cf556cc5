/*
 * Binds PredictionFragment's annotated view fields to views found in a source view. It also wires
 * the recharge, bullish and bearish views to their click methods through debouncing listeners. The
 * constructor fills the fragment's fields and keeps the three clickable views. unbind reverses
 * this by clearing every field and listener, so it may run only once per binding.
 */
package com.obsarex.coinclub.module.prediction.prediction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.MultiLineRadioGroup;

public class PredictionFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the bindings are already
   * gone.
   */
  private PredictionFragment target;

  private View rechargeView;

  private View bullishView;

  private View bearishView;

  /**
   * Each required lookup throws if its id is missing from source or the view has the wrong type,
   * so the layout must hold every one of these ids.
   */
  @UiThread
  public PredictionFragment_ViewBinding(final PredictionFragment target, View source) {
    this.target = target;

    View view;
    target.cycleRadioGroup = Utils.findRequiredViewAsType(source, R.id.cycleRadioGroup, "field 'cycleRadioGroup'", MultiLineRadioGroup.class);
    target.cycleLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.cycleLinearLayout1, "field 'cycleLinearLayout1'", LinearLayout.class);
    target.cycleLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.cycleLinearLayout2, "field 'cycleLinearLayout2'", LinearLayout.class);
    target.amountRadioGroup = Utils.findRequiredViewAsType(source, R.id.amountRadioGroup, "field 'amountRadioGroup'", MultiLineRadioGroup.class);
    target.amountLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.amountLinearLayout1, "field 'amountLinearLayout1'", LinearLayout.class);
    target.amountLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.amountLinearLayout2, "field 'amountLinearLayout2'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.amountLimit = Utils.findRequiredViewAsType(source, R.id.amount_limit, "field 'amountLimit'", TextView.class);
    target.balanceTV = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceTV'", TextView.class);
    target.rules = Utils.findRequiredViewAsType(source, R.id.rules, "field 'rules'", TextView.class);
    // The recharge view is both a bound field and a click target, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'recharge'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    rechargeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs recharge only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recharge();
      }
    });
    // The bullish and bearish layouts have no field. Their views are kept only so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.bullish_layout, "method 'bullish'");
    bullishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bullish();
      }
    });
    view = Utils.findRequiredView(source, R.id.bearish_layout, "method 'bearish'");
    bearishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bearish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PredictionFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cycleRadioGroup = null;
    target.cycleLinearLayout1 = null;
    target.cycleLinearLayout2 = null;
    target.amountRadioGroup = null;
    target.amountLinearLayout1 = null;
    target.amountLinearLayout2 = null;
    target.et = null;
    target.amountLimit = null;
    target.balanceTV = null;
    target.rules = null;
    target.recharge = null;

    // The listeners are removed so the views no longer hold listeners that refer to the fragment.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    bullishView.setOnClickListener(null);
    bullishView = null;
    bearishView.setOnClickListener(null);
    bearishView = null;
  }
}
