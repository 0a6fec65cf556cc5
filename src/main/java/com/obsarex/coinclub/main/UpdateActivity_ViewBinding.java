/*
 * Binds UpdateActivity's progress bar and cancel label and sends clicks on the label to
 * setOnClick. unbind clears both fields and the listener, and throws if called twice.
 */
package com.obsarex.coinclub.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  /**
   * Kept so unbind can still remove the cancel listener after the activity's tvCancel field has
   * been set to null.
   */
  private View tvCancelView;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;

    target.Progress = Utils.findRequiredViewAsType(source, R.id.pb_update_down_load_progress, "field 'Progress'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'setOnClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debounced, so a double tap on cancel calls setOnClick, and with it cleanupDownload and
    // finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Progress = null;
    target.tvCancel = null;

    // The listener captures the activity, so clearing it drops the label's reference back to the
    // activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
