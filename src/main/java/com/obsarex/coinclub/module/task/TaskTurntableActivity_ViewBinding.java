/*
 * Connects TaskTurntableActivity's @BindView fields and its @OnClick setClick method to the views
 * under a given root view, and undoes that in unbind. The constructor looks up each id with
 * findRequiredView or findRequiredViewAsType, which throw when the id is missing or the view has
 * the wrong type, and writes each result straight into the activity's fields. The three balance
 * rows and the ad text get DebouncingOnClickListener instances that forward to setClick. Those
 * four views are kept in fields so unbind can detach their listeners. unbind may run only once; a
 * second call throws.
 */
package com.obsarex.coinclub.module.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.LooperTextView;
import com.obsarex.widget.LuckPanLayout;
import com.obsarex.widget.RotatePan;

public class TaskTurntableActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks that the bindings are gone.
   */
  private TaskTurntableActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set.
   */
  private View viewLlCcu;

  private View viewLlBtc;

  private View viewLlEth;

  private View viewTvTurntableText;

  /**
   * Must run on the UI thread; if any required id is missing, construction stops with the earlier
   * fields already assigned.
   */
  @UiThread
  public TaskTurntableActivity_ViewBinding(final TaskTurntableActivity target, View source) {
    this.target = target;

    View view;
    target.looperTv = Utils.findRequiredViewAsType(source, R.id.looper_tv, "field 'looperTv'", LooperTextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarBottomLine = Utils.findRequiredView(source, R.id.toolbar_bottom_line, "field 'toolbarBottomLine'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCcuCount = Utils.findRequiredViewAsType(source, R.id.tv_ccu_count, "field 'tvCcuCount'", TextView.class);
    target.tvBtcCount = Utils.findRequiredViewAsType(source, R.id.tv_btc_count, "field 'tvBtcCount'", TextView.class);
    target.tvEthCount = Utils.findRequiredViewAsType(source, R.id.tv_eth_count, "field 'tvEthCount'", TextView.class);
    target.rotatePan = Utils.findRequiredViewAsType(source, R.id.rotatePan, "field 'rotatePan'", RotatePan.class);
    target.luckPanLayout = Utils.findRequiredViewAsType(source, R.id.luckpan_layout, "field 'luckPanLayout'", LuckPanLayout.class);
    target.goBtn = Utils.findRequiredViewAsType(source, R.id.go, "field 'goBtn'", ViewGroup.class);
    // One lookup serves both the field and the click binding, and castView then narrows the view
    // to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_ccu, "field 'llCcu' and method 'setClick'");
    target.llCcu = Utils.castView(view, R.id.ll_ccu, "field 'llCcu'", LinearLayout.class);
    viewLlCcu = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches setClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btc, "field 'llBtc' and method 'setClick'");
    target.llBtc = Utils.castView(view, R.id.ll_btc, "field 'llBtc'", LinearLayout.class);
    viewLlBtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eth, "field 'llEth' and method 'setClick'");
    target.llEth = Utils.castView(view, R.id.ll_eth, "field 'llEth'", LinearLayout.class);
    viewLlEth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // The ad text uses the same pattern; setClick tells the four views apart by getId.
    view = Utils.findRequiredView(source, R.id.tv_turntable_text, "field 'tv_turntable_text' and method 'setClick'");
    target.tv_turntable_text = Utils.castView(view, R.id.tv_turntable_text, "field 'tv_turntable_text'", TextView.class);
    viewTvTurntableText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTurntableActivity target = this.target;
    // The target is read into a local and the field is cleared before any other work, so a
    // repeated call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.looperTv = null;
    target.statusBarView = null;
    target.toolbarTitle = null;
    target.toolbarBottomLine = null;
    target.back = null;
    target.rightIcon = null;
    target.rightText = null;
    target.toolbar = null;
    target.tvCcuCount = null;
    target.tvBtcCount = null;
    target.tvEthCount = null;
    target.rotatePan = null;
    target.luckPanLayout = null;
    target.goBtn = null;
    target.llCcu = null;
    target.llBtc = null;
    target.llEth = null;
    target.tv_free = null;
    target.tv_hint = null;
    target.tv_turntable_text = null;

    // Removing the listeners stops clicks from reaching setClick after unbind.
    viewLlCcu.setOnClickListener(null);
    viewLlCcu = null;
    viewLlBtc.setOnClickListener(null);
    viewLlBtc = null;
    viewLlEth.setOnClickListener(null);
    viewLlEth = null;
    viewTvTurntableText.setOnClickListener(null);
    viewTvTurntableText = null;
  }
}
