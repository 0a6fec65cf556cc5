/*
 * Connects the search activity's views and callbacks by id. It assigns sortLayout, search and
 * cancel, adds a TextWatcher that calls onTextChanged on every edit of the search box, and gives
 * cancel a debouncing click listener that calls cancel. The views that carry listeners are kept in
 * fields, so unbind can detach the watcher and the click listener before it drops the references.
 * A second call to unbind throws IllegalStateException.
 */
package com.obsarex.coinclub.module.market.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.SortLayout;

public class SearchExchangesActivity_ViewBinding implements Unbinder {
  private SearchExchangesActivity target;

  private View searchView;

  private TextWatcher searchWatcher;

  private View cancelView;

  @UiThread
  public SearchExchangesActivity_ViewBinding(SearchExchangesActivity target, View source) {
    this.target = target;

    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sortLayout, "field 'sortLayout'", SortLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onTextChanged'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    searchView = view;
    // Only onTextChanged forwards to the activity. It fires for every edit, including a
    // programmatic setText, so each change starts a search.
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls cancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchExchangesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLayout = null;
    target.search = null;
    target.cancel = null;

    ((TextView) searchView).removeTextChangedListener(searchWatcher);
    searchWatcher = null;
    searchView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
