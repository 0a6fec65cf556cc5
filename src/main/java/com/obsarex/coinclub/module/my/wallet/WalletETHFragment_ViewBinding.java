package com.obsarex.coinclub.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.coinclub.R;

public class WalletETHFragment_ViewBinding implements Unbinder {
  private WalletETHFragment target;

  @UiThread
  public WalletETHFragment_ViewBinding(WalletETHFragment target, View source) {
    this.target = target;

    // Throws when either view is missing from the layout or has another type, so both ids must
    // exist in the fragment's layout.
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletETHFragment target = this.target;
    // Unbinding twice fails here, because target is cleared before the view fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.llText = null;
  }
}
