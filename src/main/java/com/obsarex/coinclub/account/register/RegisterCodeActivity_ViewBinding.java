/*
 * Binds RegisterCodeActivity's views. The constructor finds and casts the bound views under the
 * given root, routes edits of the code field to onTextChanged, and attaches debounced click
 * listeners for next, send code and close. The close view gets a listener but no field, because
 * the activity declares none for it. unbind clears the fields, detaches the watcher and listeners,
 * and throws if called twice.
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

public class RegisterCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private RegisterCodeActivity target;

  /**
   * Code field and its watcher, kept so unbind can remove that same watcher.
   */
  private View view2131296405;

  private TextWatcher view2131296405TextWatcher;

  /**
   * These three fields hold the next, send-code and close views, kept only to clear their click
   * listeners.
   */
  private View view2131296856;

  private View view2131297034;

  private View view2131296404;

  @UiThread
  public RegisterCodeActivity_ViewBinding(RegisterCodeActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCodeActivity_ViewBinding(final RegisterCodeActivity target, View source) {
    this.target = target;

    View view;
    target.verifyPhone = Utils.findRequiredViewAsType(source, R.id.verify_phone, "field 'verifyPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onTextChanged'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", EditText.class);
    view2131296405 = view;
    // Forwards without arguments to the activity. The before and after callbacks are empty.
    view2131296405TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296405TextWatcher);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.shadowCode = Utils.findRequiredViewAsType(source, R.id.shadow_code, "field 'shadowCode'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'sendCode'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131297034 = view;
    // Debounced, so a rapid double tap on send code is less likely to call request() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    // Looked up only for its listener, since the activity has no close field to assign.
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
    RegisterCodeActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyPhone = null;
    target.code = null;
    target.shadow = null;
    target.next = null;
    target.shadowCode = null;
    target.sendCode = null;

    ((TextView) view2131296405).removeTextChangedListener(view2131296405TextWatcher);
    // The watcher was removed above with the same instance added in the constructor.
    view2131296405TextWatcher = null;
    view2131296405 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    // The close view's listener is cleared even though no activity field referred to it.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
