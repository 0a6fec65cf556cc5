/*
 * Finds WalletCCUFragment's swipeRecyclerView and llText in the source view by id, and nulls both
 * again in unbind. Each lookup is required and type-checked, so a fragment layout without either
 * id throws during construction. Calling unbind a second time throws IllegalStateException,
 * because the first call clears target.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.coinclub.R;

public class WalletCCUFragment_ViewBinding implements Unbinder {
  private WalletCCUFragment target;

  @UiThread
  public WalletCCUFragment_ViewBinding(WalletCCUFragment target, View source) {
    this.target = target;

    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletCCUFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.llText = null;
  }
}
