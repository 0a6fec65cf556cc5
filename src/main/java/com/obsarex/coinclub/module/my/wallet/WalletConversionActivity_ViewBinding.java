/*
 * Connects each view field of `WalletConversionActivity` to its view in the inflated layout, and
 * routes clicks on the "all" text and the exchange button to the activity's `exchange` method. The
 * constructor looks up every id in `source`, fills the target's fields, and keeps the two
 * clickable views so that `unbind` can later detach their listeners. `unbind` nulls every field on
 * the target and the two kept views. It may run once only, because it clears `target` first and a
 * second call finds it null and throws.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class WalletConversionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; its null state is what marks the bindings as
   * cleared.
   */
  private WalletConversionActivity target;

  /**
   * Held only so `unbind` can remove this view's click listener.
   */
  private View tvAllView;

  private View tvBtnExchangeView;

  @UiThread
  public WalletConversionActivity_ViewBinding(final WalletConversionActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` returns a plain `View` and fails with the given description when the id
    // is absent; fields of a narrower type use `findRequiredViewAsType`, which also checks the
    // class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarBottomLine = Utils.findRequiredView(source, R.id.toolbar_bottom_line, "field 'toolbarBottomLine'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tvSm'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_Amount, "field 'tvAmount'", TextView.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    target.tvBtcAndEht = Utils.findRequiredViewAsType(source, R.id.tv_btc_and_eht, "field 'tvBtcAndEht'", TextView.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one instance; the description names both the field and the method for any
    // error.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'exchange'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // `DebouncingOnClickListener` ignores further clicks until the current one is handled, so a
    // quick double tap reaches `exchange` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exchange(clicked);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.tvBtcOrEth = Utils.findRequiredViewAsType(source, R.id.tv_btc_or_eth, "field 'tvBtcOrEth'", TextView.class);
    target.tvConversionMoney = Utils.findRequiredViewAsType(source, R.id.tv_conversion_money, "field 'tvConversionMoney'", TextView.class);
    target.tvConversionType = Utils.findRequiredViewAsType(source, R.id.tv_conversion_type, "field 'tvConversionType'", TextView.class);
    target.llCost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'llCost'", LinearLayout.class);
    target.rlCost = Utils.findRequiredViewAsType(source, R.id.rl_cost, "field 'rlCost'", RelativeLayout.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.tvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'tvAccountAmount'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // Same pattern for the exchange button, so `exchange()` receives either view and tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_btn_exchange, "field 'tvBtnExchange' and method 'exchange'");
    target.tvBtnExchange = Utils.castView(view, R.id.tv_btn_exchange, "field 'tvBtnExchange'", Button.class);
    tvBtnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exchange(clicked);
      }
    });
    target.tvShowMax = Utils.findRequiredViewAsType(source, R.id.tv_show_max, "field 'tvShowMax'", TextView.class);
    target.tvShowError = Utils.findRequiredViewAsType(source, R.id.tv_show_error, "field 'tvShowError'", TextView.class);
    target.tvShowErrorCcu = Utils.findRequiredViewAsType(source, R.id.tv_show_error_ccu, "field 'tvShowErrorCcu'", TextView.class);
    target.tvShowMaxCcu = Utils.findRequiredViewAsType(source, R.id.tv_show_max_ccu, "field 'tvShowMaxCcu'", TextView.class);
  }

  /**
   * Clears `target` before anything else so a repeated call throws, then drops each field so the
   * activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    WalletConversionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.toolbarTitle = null;
    target.toolbarBottomLine = null;
    target.back = null;
    target.rightIcon = null;
    target.rightText = null;
    target.toolbar = null;
    target.tvSm = null;
    target.tvAmount = null;
    target.edtAmount = null;
    target.tvBtcAndEht = null;
    target.rlAmount = null;
    target.tvAll = null;
    target.llInput = null;
    target.tvBtcOrEth = null;
    target.tvConversionMoney = null;
    target.tvConversionType = null;
    target.llCost = null;
    target.rlCost = null;
    target.tvNotify = null;
    target.tvAccountAmount = null;
    target.tvAccount = null;
    target.tvBtnExchange = null;
    target.tvShowMax = null;
    target.tvShowError = null;
    target.tvShowErrorCcu = null;
    target.tvShowMaxCcu = null;

    // Both listeners capture the activity through the final constructor parameter, so they are
    // removed to release it.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvBtnExchangeView.setOnClickListener(null);
    tvBtnExchangeView = null;
  }
}
