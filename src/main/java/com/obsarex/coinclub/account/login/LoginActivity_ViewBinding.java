/*
 * Binds LoginActivity's view fields and handlers to views found under a source view, and reverses
 * that in unbind. The constructor looks up each view and casts it into the target's fields. It
 * adds a TextWatcher to phone and to password that calls onTextChanged, and click listeners that
 * call submit, singUp, close, forgot and regionCode. Every view that gets a listener, and both
 * watchers, are kept in fields so unbind can detach exactly those objects; unbind succeeds once
 * per binding.
 */
package com.obsarex.coinclub.account.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296892;
  private TextWatcher view2131296892TextWatcher;
  private View view2131296889;
  private TextWatcher view2131296889TextWatcher;
  private View view2131297091;
  private View view2131297065;
  private View view2131296404;
  private View view2131296600;
  private View view2131296956;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // When no source is given, lookups start from the window's decor view, so the whole window
    // content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw, naming the given description, when an id is absent from the
    // source. A layout missing any of these ids therefore fails here instead of leaving a null
    // field.
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'areaCode'", TextView.class);
    // The phone view is found as a plain View, stored in view2131296892 and only then cast. The
    // watcher is therefore added to the same object that unbind later removes it from.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onTextChanged'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", EditText.class);
    view2131296892 = view;
    // Only onTextChanged forwards, so every change in either field reruns the target's input
    // check; the other two callbacks do nothing.
    view2131296892TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296892TextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onTextChanged'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", EditText.class);
    view2131296889 = view;
    view2131296889TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so one burst
    // of taps does not start several submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // sign_up, close, forgot_password and regions_layout have no field on the target; only their
    // click listeners are set, and the views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.sign_up, "method 'singUp'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'forgot'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot();
      }
    });
    view = Utils.findRequiredView(source, R.id.regions_layout, "method 'regionCode'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regionCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind finds null and throws instead of detaching
    // listeners twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the target's view fields are null, so any later use of them in the activity
    // fails.
    target.areaCode = null;
    target.phone = null;
    target.password = null;
    target.shadow = null;
    target.submit = null;

    ((TextView) view2131296892).removeTextChangedListener(view2131296892TextWatcher);
    view2131296892TextWatcher = null;
    view2131296892 = null;
    ((TextView) view2131296889).removeTextChangedListener(view2131296889TextWatcher);
    view2131296889TextWatcher = null;
    view2131296889 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
  }
}
