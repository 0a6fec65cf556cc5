/*
 * Attaches the footer holder's nested RecyclerView, found by the id recyclerView, and detaches it
 * on unbind. The lookup is required, so the footer layout must contain that id.
 */
package com.obsarex.coinclub.module.market.detail.introduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class IntroduceAdapter$SocialViewHolder_ViewBinding implements Unbinder {
  private IntroduceAdapter.SocialViewHolder target;

  @UiThread
  public IntroduceAdapter$SocialViewHolder_ViewBinding(IntroduceAdapter.SocialViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceAdapter.SocialViewHolder target = this.target;
    // Calling unbind a second time throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
