/*
 * Attaches FindPasswordVerifyActivity's views and handlers under a root view. Phone edits forward
 * to onTextChanged0, which gates sending a code, and code edits forward to onTextChanged, which
 * gates next. Clicks on next, send_code, close and regions_layout call the matching activity
 * methods. Every view that gets a listener is kept in a field so unbind can remove that listener,
 * and a second unbind throws.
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

public class FindPasswordVerifyActivity_ViewBinding implements Unbinder {
  private FindPasswordVerifyActivity target;

  private View view2131296892;

  private TextWatcher view2131296892TextWatcher;

  private View view2131296405;

  private TextWatcher view2131296405TextWatcher;

  private View view2131296856;

  private View view2131297034;

  private View view2131296404;

  private View view2131296956;

  @UiThread
  public FindPasswordVerifyActivity_ViewBinding(FindPasswordVerifyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordVerifyActivity_ViewBinding(final FindPasswordVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // areaCode gets no listener here; region selection is driven by the regions_layout click bound
    // further down.
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'areaCode'", TextView.class);
    // A missing view makes findRequiredView throw with this description, rather than leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onTextChanged0'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", EditText.class);
    view2131296892 = view;
    // Fires on every character change in the phone field and calls onTextChanged0 with no
    // arguments, so the activity re-reads the field.
    view2131296892TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged0();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296892TextWatcher);
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onTextChanged'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", EditText.class);
    view2131296405 = view;
    // A separate watcher for the code field; it re-evaluates whether next may be enabled.
    view2131296405TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296405TextWatcher);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    view2131296856 = view;
    // Debouncing keeps a double tap from opening the reset screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // shadowCode is only assigned; the activity toggles its enabled state alongside sendCode.
    target.shadowCode = Utils.findRequiredViewAsType(source, R.id.shadow_code, "field 'shadowCode'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'sendCode'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131297034 = view;
    // The same debouncing guards against firing two sendVerificationCode requests from one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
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
    // regionCode opens RegionsActivity, whose result comes back through the activity's
    // onActivityResult.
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
    FindPasswordVerifyActivity target = this.target;
    // The nulled target marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every bound field lets the views be collected independently of the activity.
    target.areaCode = null;
    target.phone = null;
    target.code = null;
    target.shadow = null;
    target.next = null;
    target.shadowCode = null;
    target.sendCode = null;

    ((TextView) view2131296892).removeTextChangedListener(view2131296892TextWatcher);
    view2131296892TextWatcher = null;
    view2131296892 = null;

    ((TextView) view2131296405).removeTextChangedListener(view2131296405TextWatcher);
    view2131296405TextWatcher = null;
    view2131296405 = null;

    // The click listeners capture target, so they are cleared for each of the four clickable
    // views.
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
  }
}
