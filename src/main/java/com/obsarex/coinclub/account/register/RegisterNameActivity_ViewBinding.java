/*
 * Binds a RegisterNameActivity's views and handlers through Butter Knife's Unbinder contract. The
 * constructor finds each required view in the source tree and stores it in the activity's fields.
 * It attaches a text watcher to the name field and click listeners to submit and close, all of
 * which call back into the activity. The watcher and the clicked views are also kept here so
 * unbind can detach exactly what was attached; unbind may run only once.
 */
package com.obsarex.coinclub.account.register;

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

public class RegisterNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the already-cleared flag.
   */
  private RegisterNameActivity target;

  private View viewName;

  /**
   * Kept so that unbind removes the very same watcher instance.
   */
  private TextWatcher viewNameTextWatcher;

  private View viewSubmit;

  private View viewClose;

  @UiThread
  public RegisterNameActivity_ViewBinding(RegisterNameActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNameActivity_ViewBinding(final RegisterNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id; the string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onTextChanged'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    viewName = view;
    viewNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewNameTextWatcher);
    target.nameCount = Utils.findRequiredViewAsType(source, R.id.name_count, "field 'nameCount'", TextView.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener ignores further clicks until the first has been processed on the
    // main thread, so a double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Close is bound only to a method, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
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
    RegisterNameActivity target = this.target;
    // A second call fails loudly instead of silently detaching nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.nameCount = null;
    target.shadow = null;
    target.submit = null;

    ((TextView) viewName).removeTextChangedListener(viewNameTextWatcher);
    viewNameTextWatcher = null;
    viewName = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
