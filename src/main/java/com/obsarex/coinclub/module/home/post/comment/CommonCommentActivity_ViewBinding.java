/*
 * Connects the comment activity to its layout. Required views are found by id and cast into the
 * activity's fields. The input field gets a text watcher that calls onTextChanged on every change,
 * and the add-comment view gets a debounced click listener that calls addComment. unbind reverses
 * this: it nulls the fields, removes both listeners and throws if called a second time.
 */
package com.obsarex.coinclub.module.home.post.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.KeyboardLayout;

public class CommonCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private CommonCommentActivity target;

  /**
   * The input view and its watcher are kept so unbind can remove exactly this listener.
   */
  private View etView;
  private TextWatcher etWatcher;
  private View addCommentView;

  @UiThread
  public CommonCommentActivity_ViewBinding(final CommonCommentActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", KeyboardLayout.class);
    target.etLayout = Utils.findRequiredViewAsType(source, R.id.et_layout, "field 'etLayout'", ViewGroup.class);
    // A required lookup throws, naming the quoted field, if the id is missing from the layout. The
    // field then serves as both a view binding and the source of text events.
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onTextChanged'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", EditText.class);
    etView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    etWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etWatcher);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.add_comment, "field 'addComment' and method 'addComment'");
    target.addComment = Utils.castView(view, R.id.add_comment, "field 'addComment'", TextView.class);
    addCommentView = view;
    // Debounced, so several taps in quick succession trigger addComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above.
    this.target = null;

    target.rootLayout = null;
    target.etLayout = null;
    target.et = null;
    target.counter = null;
    target.addLayout = null;
    target.addComment = null;

    ((TextView) etView).removeTextChangedListener(etWatcher);
    etWatcher = null;
    etView = null;

    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
