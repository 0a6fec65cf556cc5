/*
 * Connects MentionMoneyActivity to its layout. The constructor looks up each annotated view by id
 * in the source view, casts it to the field's type and stores it in the activity. It also attaches
 * debounced click listeners that forward the fill-all and withdraw views to the activity's
 * OnClick. unbind reverses this by nulling every field and detaching both listeners, and it can
 * run only once per binding.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class MentionMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the binding was already released.
   */
  private MentionMoneyActivity target;

  /**
   * Kept so unbind can detach the click listener from the fill-all view.
   */
  private View tvAllView;

  /**
   * Kept so unbind can detach the withdraw button's listener.
   */
  private View withdrewClickView;

  @UiThread
  public MentionMoneyActivity_ViewBinding(final MentionMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, naming the field in the
    // message. A layout edit that drops a view therefore fails at bind time, not later in a
    // handler.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarBottomLine = Utils.findRequiredView(source, R.id.toolbar_bottom_line, "field 'toolbarBottomLine'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBtcOrEth = Utils.findRequiredViewAsType(source, R.id.tv_btc_or_eth, "field 'tvBtcOrEth'", TextView.class);
    target.edtInputAddre = Utils.findRequiredViewAsType(source, R.id.edt_input_addre, "field 'edtInputAddre'", EditText.class);
    target.tvMinimum = Utils.findRequiredViewAsType(source, R.id.tv_minimum, "field 'tvMinimum'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_Amount, "field 'tvAmount'", TextView.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    target.tvBtcAndEht = Utils.findRequiredViewAsType(source, R.id.tv_btc_and_eht, "field 'tvBtcAndEht'", TextView.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    // This view backs both a field and the click handler, so it is looked up once and then cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'OnClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // The debouncing listener ignores further clicks on debounced views until the current click
    // has been handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvMention = Utils.findRequiredViewAsType(source, R.id.tv_mention, "field 'tvMention'", TextView.class);
    target.tvMinimumAmountError = Utils.findRequiredViewAsType(source, R.id.tv_minimum_amount_error, "field 'tvMinimumAmountError'", TextView.class);
    target.tvMoneyFee = Utils.findRequiredViewAsType(source, R.id.tv_money_fee, "field 'tvMoneyFee'", TextView.class);
    target.tvSelectBtcEht = Utils.findRequiredViewAsType(source, R.id.tv_select_btc_eht, "field 'tvSelectBtcEht'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvBtc = Utils.findRequiredViewAsType(source, R.id.tv_btc, "field 'tvBtc'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrew_click, "field 'tvWithdrewClick' and method 'OnClick'");
    target.tvWithdrewClick = Utils.castView(view, R.id.tv_withdrew_click, "field 'tvWithdrewClick'", Button.class);
    withdrewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MentionMoneyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.statusBarView = null;
    target.toolbarTitle = null;
    target.toolbarBottomLine = null;
    target.back = null;
    target.rightIcon = null;
    target.rightText = null;
    target.toolbar = null;
    target.tvBtcOrEth = null;
    target.edtInputAddre = null;
    target.tvMinimum = null;
    target.tvAmount = null;
    target.edtAmount = null;
    target.tvBtcAndEht = null;
    target.rlAmount = null;
    target.tvAll = null;
    target.tvMention = null;
    target.tvMinimumAmountError = null;
    target.tvMoneyFee = null;
    target.tvSelectBtcEht = null;
    target.tvExplain = null;
    target.tvBtc = null;
    target.tv_sign = null;
    target.tvWithdrewClick = null;

    // Detaching the listeners drops their references to the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    withdrewClickView.setOnClickListener(null);
    withdrewClickView = null;
  }
}
