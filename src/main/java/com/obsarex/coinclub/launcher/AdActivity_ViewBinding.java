/*
 * Binds AdActivity's ad image and countdown label from the inflated layout and wires the skip
 * layout's clicks to AdActivity.skip().
 */
package com.obsarex.coinclub.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View skipLayoutView;

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is absent or has another
    // view type.
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skipLayout, "method 'skip'");
    skipLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so skip() does not run twice for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind() call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad = null;
    target.time = null;

    skipLayoutView.setOnClickListener(null);
    skipLayoutView = null;
  }
}
