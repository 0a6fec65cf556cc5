package com.obsarex.coinclub.module.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  private View viewStart;

  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.notLoginLayout = Utils.findRequiredViewAsType(source, R.id.not_login, "field 'notLoginLayout'", ViewGroup.class);
    // The start button has no field of its own; it is kept here only so its listener can be
    // removed on unbind.
    viewStart = Utils.findRequiredView(source, R.id.start, "method 'getStarted'");
    // Repeated rapid taps are debounced, so getStarted runs once per burst of clicks.
    viewStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getStarted();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind fails here, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.notLoginLayout = null;

    // Dropping the listener stops the view from holding on to the fragment after unbind.
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
