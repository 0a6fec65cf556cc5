/*
 * Attaches FindPasswordResetActivity's views and handlers under a root view. It assigns password,
 * shadow and submit, forwards every password text change to onTextChanged, and wires the submit
 * and close clicks. The bound views and the watcher are kept in fields so unbind can detach
 * exactly what was attached. An instance is single-use: after unbind clears target, a second
 * unbind throws.
 */
package com.obsarex.coinclub.account.forgot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class FindPasswordResetActivity_ViewBinding implements Unbinder {
  private FindPasswordResetActivity target;

  private View view2131296889;

  private TextWatcher view2131296889TextWatcher;

  private View view2131297091;

  private View view2131296404;

  @UiThread
  public FindPasswordResetActivity_ViewBinding(FindPasswordResetActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordResetActivity_ViewBinding(final FindPasswordResetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onTextChanged'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", EditText.class);
    view2131296889 = view;
    // Only onTextChanged forwards to the activity, with no arguments, so the activity re-reads the
    // EditText itself on each edit.
    view2131296889TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296889TextWatcher);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131297091 = view;
    // Debounced clicks keep a quick double tap from sending forgetPassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // close is a method-only binding, so no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordResetActivity target = this.target;
    // target doubles as the "still bound" flag, which makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets those views be collected even while the activity
    // object lives on.
    target.password = null;
    target.shadow = null;
    target.submit = null;

    ((TextView) view2131296889).removeTextChangedListener(view2131296889TextWatcher);
    view2131296889TextWatcher = null;
    view2131296889 = null;

    // The click listeners capture target, so they are cleared to stop the views from referencing
    // the activity.
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
