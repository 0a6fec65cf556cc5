/*
 * Connects BindMobilePhoneActivity to its layout with ButterKnife. Five view fields are filled.
 * The phone and password fields each get their own text watcher, and both call the same
 * onTextChanged. Submit, close and the region row get click listeners that forward to submit(),
 * close() and regionCode(). Every view given a listener is saved here so unbind can remove exactly
 * what was added. unbind may run only once, and it nulls the activity's fields.
 */
package com.obsarex.coinclub.account.bind;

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

public class BindMobilePhoneActivity_ViewBinding implements Unbinder {
  private BindMobilePhoneActivity target;

  private View phoneView;
  private TextWatcher phoneTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View submitView;
  private View closeView;
  private View regionsLayoutView;

  @UiThread
  public BindMobilePhoneActivity_ViewBinding(BindMobilePhoneActivity target) {
    // The decor view is the search root, so all bound ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobilePhoneActivity_ViewBinding(final BindMobilePhoneActivity target, View source) {
    this.target = target;

    View view;
    // areaCode gets no listener, so it is found and cast in one step and no view reference is
    // kept.
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'areaCode'", TextView.class);
    // findRequiredView fails with the description if the layout lacks the id, so a missing view is
    // reported when binding runs.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onTextChanged'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", EditText.class);
    phoneView = view;
    // Forwards only onTextChanged, so the form is re-checked on every edit of the phone number.
    phoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onTextChanged'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", EditText.class);
    passwordView = view;
    // A separate watcher instance is needed for each field, so each can be removed from its own
    // view in unbind.
    passwordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores a repeat tap that comes before the first one is handled, so
    // a double tap opens the code screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // regionsLayoutView has no field in the activity; it is kept only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.regions_layout, "method 'regionCode'");
    regionsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regionCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobilePhoneActivity target = this.target;
    // A second unbind is treated as an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the saved views below stay usable for removing
    // listeners.
    target.areaCode = null;
    target.phone = null;
    target.password = null;
    target.shadow = null;
    target.submit = null;

    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    // Clearing each watcher and listener through its saved view drops the anonymous classes that
    // capture target, so no view keeps a reference to the activity.
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    regionsLayoutView.setOnClickListener(null);
    regionsLayoutView = null;
  }
}
