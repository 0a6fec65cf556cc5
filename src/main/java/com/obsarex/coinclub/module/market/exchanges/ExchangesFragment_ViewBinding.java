/*
 * Binds the tab bar and pager of ExchangesFragment to its fields and sends clicks on the add view
 * to target.add(). unbind nulls those fields, removes the click listener and drops the kept add
 * view; a second call throws IllegalStateException.
 */
package com.obsarex.coinclub.module.market.exchanges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class ExchangesFragment_ViewBinding implements Unbinder {
  private ExchangesFragment target;

  private View addView;

  @UiThread
  public ExchangesFragment_ViewBinding(final ExchangesFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The add view has no field on the fragment; keeping it in addView lets unbind remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls add()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    addView.setOnClickListener(null);
    addView = null;
  }
}
