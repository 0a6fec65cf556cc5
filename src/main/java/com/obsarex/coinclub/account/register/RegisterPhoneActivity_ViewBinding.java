/*
 * Connects a RegisterPhoneActivity to its layout through Butter Knife's Unbinder contract. The
 * constructor finds each required view under the source root and fills the activity's fields. It
 * attaches two text watchers, on code and password, that both call onTextChanged. It also attaches
 * five debounced click listeners that call next, sendCode, close, termsOfService and
 * privacyPolicy. Every view that got a listener is kept in its own field so unbind can detach it;
 * unbind then clears the activity's fields and may run only once.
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

public class RegisterPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private RegisterPhoneActivity target;

  private View viewCode;

  /**
   * Each field has its own watcher instance, stored so removeTextChangedListener receives the same
   * object.
   */
  private TextWatcher viewCodeTextWatcher;

  private View viewPassword;

  private TextWatcher viewPasswordTextWatcher;

  private View viewNext;

  private View viewSendCode;

  private View viewClose;

  private View viewTermOfService;

  private View viewPrivacyPolicy;

  @UiThread
  public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPhoneActivity_ViewBinding(final RegisterPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing; castView then throws if the view is not
    // an EditText.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onTextChanged'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", EditText.class);
    viewCode = view;
    viewCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onTextChanged'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", EditText.class);
    viewPassword = view;
    viewPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewPasswordTextWatcher);
    // Invite code, shadow and shadowCode get no listener, so they are looked up by type directly
    // and not kept here.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.shadowCode = Utils.findRequiredViewAsType(source, R.id.shadow_code, "field 'shadowCode'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'sendCode'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    viewSendCode = view;
    // Debounced like the others: further taps are ignored until the first has been processed on
    // the main thread, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    // close, termsOfService and privacyPolicy are method-only bindings; the activity holds no
    // field for these views.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.term_of_service, "method 'termsOfService'");
    viewTermOfService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsOfService();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'privacyPolicy'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first so the field is cleared before anything else, which marks the
    // binding as released.
    RegisterPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.password = null;
    target.inviteCode = null;
    target.shadow = null;
    target.next = null;
    target.shadowCode = null;
    target.sendCode = null;

    ((TextView) viewCode).removeTextChangedListener(viewCodeTextWatcher);
    viewCodeTextWatcher = null;
    viewCode = null;
    ((TextView) viewPassword).removeTextChangedListener(viewPasswordTextWatcher);
    viewPasswordTextWatcher = null;
    viewPassword = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTermOfService.setOnClickListener(null);
    viewTermOfService = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
