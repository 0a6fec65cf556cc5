/*
 * Connects three view fields and two click handlers of WatchListFragment to views in the given
 * root, and undoes this in unbind. Each required lookup carries its field or method name, which is
 * used in the error if the view is absent.
 */
package com.obsarex.coinclub.module.market.watchlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.SortLayout;

public class WatchListFragment_ViewBinding implements Unbinder {
  private WatchListFragment target;

  private View startView;

  private View addView;

  @UiThread
  public WatchListFragment_ViewBinding(final WatchListFragment target, View source) {
    this.target = target;

    View view;
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sortLayout, "field 'sortLayout'", SortLayout.class);
    target.notLoginLayout = Utils.findRequiredViewAsType(source, R.id.not_login, "field 'notLoginLayout'", ViewGroup.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.start, "method 'getStarted'");
    startView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before it
    // calls getStarted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getStarted();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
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
    WatchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLayout = null;
    target.notLoginLayout = null;
    target.emptyLayout = null;

    // The start and add views are kept in fields so their listeners, which hold the fragment, can
    // be removed here, leaving the binding with no view.
    startView.setOnClickListener(null);
    startView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
