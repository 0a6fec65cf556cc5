/*
 * Connects SearchFragment to its layout. The constructor finds the required views by id and stores
 * them in the fragment's fields. It then routes the search box's clicks and text changes, and the
 * cancel button's clicks, to the fragment's handlers. unbind reverses each step and may run only
 * once per binding.
 */
package com.obsarex.coinclub.module.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View searchView;

  private TextWatcher searchTextWatcher;

  private View cancelView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the quoted members in the
    // message.
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search', method 'onSearchClick', and method 'onTextChanged'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    // Kept so unbind can detach both the click listener and the TextWatcher from this same view.
    searchView = view;
    // DebouncingOnClickListener drops a second click arriving in quick succession, so a double tap
    // triggers onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    searchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the during-change callback is forwarded, so onTextChanged sees the new text on
        // every keystroke.
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecyclerView = null;
    target.search = null;

    // Listeners are removed as well as fields cleared, so the views no longer call back into the
    // fragment.
    searchView.setOnClickListener(null);
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
