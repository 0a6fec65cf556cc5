/*
 * Finds each wallet-screen view in a source view and stores it into a field of the WalletActivity.
 * It then wires four clickable containers (the two currency rows, ranking and recharge) to the
 * single target.setOnClick(View), so that method must tell them apart by the view it receives. The
 * binder keeps its own references to those four views so unbind can detach their listeners. unbind
 * nulls every field on the target and works only once per binding.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Untyped references to the four views that get click listeners, kept apart from the target's
   * typed fields so unbind can still remove the listeners after it has nulled those fields.
   */
  private View llCcuBtcView;
  private View llCcuEthView;
  private View rlRankingView;
  private View rlRechargeView;

  /**
   * Runs on the UI thread. Every lookup is required, so a layout missing any of these ids, or
   * holding the wrong view type under one, throws here instead of leaving a null field.
   */
  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarBottomLine = Utils.findRequiredView(source, R.id.toolbar_bottom_line, "field 'toolbarBottomLine'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pagerContainer'", PagerContainer.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.ll_ccu_btc, "field 'llCcuBtc' and method 'setOnClick'");
    // castView checks the type of the view already found above. The untyped view is also kept in
    // llCcuBtcView so its listener can be removed later.
    target.llCcuBtc = Utils.castView(view, R.id.ll_ccu_btc, "field 'llCcuBtc'", LinearLayout.class);
    llCcuBtcView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches setOnClick
    // once. The same pattern repeats for the other three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ccu_eth, "field 'llCcuEth' and method 'setOnClick'");
    target.llCcuEth = Utils.castView(view, R.id.ll_ccu_eth, "field 'llCcuEth'", LinearLayout.class);
    llCcuEthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ll_ranking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'll_ranking'", LinearLayout.class);
    target.tv_ranking_text = Utils.findRequiredViewAsType(source, R.id.tv_ranking_text, "field 'tv_ranking_text'", TextView.class);
    target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
    view = Utils.findRequiredView(source, R.id.rl_ranking, "field 'rl_ranking' and method 'setOnClick'");
    target.rl_ranking = Utils.castView(view, R.id.rl_ranking, "field 'rl_ranking'", RelativeLayout.class);
    rlRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rl_recharge' and method 'setOnClick'");
    target.rl_recharge = Utils.castView(view, R.id.rl_recharge, "field 'rl_recharge'", RelativeLayout.class);
    rlRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  /**
   * Can be called only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before any other step keeps the once-only check in force even if a
    // later line throws.
    this.target = null;

    target.statusBarView = null;
    target.toolbarTitle = null;
    target.toolbarBottomLine = null;
    target.back = null;
    target.rightIcon = null;
    target.rightText = null;
    target.toolbar = null;
    target.viewpager = null;
    target.pagerContainer = null;
    target.vpFragment = null;
    target.llCcuBtc = null;
    target.llCcuEth = null;
    target.llBottom = null;
    target.ll_ranking = null;
    target.tv_ranking_text = null;
    target.vv_line = null;
    target.rl_ranking = null;
    target.rl_recharge = null;

    // The anonymous listeners capture target, so removing them stops these views from holding a
    // reference to the activity after unbind.
    llCcuBtcView.setOnClickListener(null);
    llCcuBtcView = null;
    llCcuEthView.setOnClickListener(null);
    llCcuEthView = null;
    rlRankingView.setOnClickListener(null);
    rlRankingView = null;
    rlRechargeView.setOnClickListener(null);
    rlRechargeView = null;
  }
}
