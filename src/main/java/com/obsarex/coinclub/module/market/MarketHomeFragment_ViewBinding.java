/*
 * Connects MarketHomeFragment to its layout. The constructor finds the three tab TextViews and the
 * search view by id, fills the fragment's tab fields, and attaches debounced listeners that call
 * onWatchList, onMarketCap, onExchange and search. The clicked views are kept here so that unbind
 * can detach the listeners; unbind clears the fragment's fields and throws if it is called twice.
 */
package com.obsarex.coinclub.module.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class MarketHomeFragment_ViewBinding implements Unbinder {
  private MarketHomeFragment target;

  private View viewTabWatchList;

  private View viewTabMarket;

  private View viewTabExchange;

  private View viewSearch;

  @UiThread
  public MarketHomeFragment_ViewBinding(MarketHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tab_watch_list is not in the layout, and the description text
    // names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tab_watch_list, "field 'tabWatchList' and method 'onWatchList'");
    target.tabWatchList = Utils.castView(view, R.id.tab_watch_list, "field 'tabWatchList'", TextView.class);
    viewTabWatchList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_market, "field 'tabMarketCap' and method 'onMarketCap'");
    target.tabMarketCap = Utils.castView(view, R.id.tab_market, "field 'tabMarketCap'", TextView.class);
    viewTabMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarketCap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_exchange, "field 'tabExchange' and method 'onExchange'");
    target.tabExchange = Utils.castView(view, R.id.tab_exchange, "field 'tabExchange'", TextView.class);
    viewTabExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchange();
      }
    });
    // The search view is bound only for its click. The fragment holds no field for it, so
    // viewSearch is the only reference used to clear its listener.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketHomeFragment target = this.target;
    // target is set to null just after this check, so a second unbind fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabWatchList = null;
    target.tabMarketCap = null;
    target.tabExchange = null;

    // Removing the listeners matters because each one captures the fragment and would keep it
    // reachable from the views.
    viewTabWatchList.setOnClickListener(null);
    viewTabWatchList = null;
    viewTabMarket.setOnClickListener(null);
    viewTabMarket = null;
    viewTabExchange.setOnClickListener(null);
    viewTabExchange = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
