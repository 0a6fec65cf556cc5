/*
 * Binds FollowingFragment's not-logged-in panel by id and routes clicks on the start button to
 * getStarted through ButterKnife's debouncing listener. The button is kept so unbind can detach
 * the listener. Missing ids make the constructor throw, and unbind clears both references and
 * throws if called twice.
 */
package com.obsarex.coinclub.module.home.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class FollowingFragment_ViewBinding implements Unbinder {
  private FollowingFragment target;

  private View startButton;

  @UiThread
  public FollowingFragment_ViewBinding(final FollowingFragment target, View source) {
    this.target = target;

    target.notLoginLayout = Utils.findRequiredViewAsType(source, R.id.not_login, "field 'notLoginLayout'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.start, "method 'getStarted'");
    startButton = view;
    // The debouncing listener ignores a second click arriving in quick succession, so one double
    // tap does not run getStarted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStarted();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notLoginLayout = null;

    startButton.setOnClickListener(null);
    startButton = null;
  }
}
