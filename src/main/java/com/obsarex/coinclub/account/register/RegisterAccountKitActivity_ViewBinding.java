/*
 * Binds RegisterAccountKitActivity's views. The constructor finds each annotated view under the
 * given root, casts it into the activity's field, and attaches listeners that call the activity's
 * handlers. Text watchers on name and password both forward to onTextChanged. The submit, close,
 * terms and privacy views get debounced click listeners. Each listened view and watcher is kept,
 * so unbind can detach exactly those listeners and clear the activity's fields. unbind may run
 * only once.
 */
package com.obsarex.coinclub.account.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class RegisterAccountKitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private RegisterAccountKitActivity target;

  /**
   * Name field and its watcher, kept so unbind can remove the same watcher instance.
   */
  private View view2131296825;

  private TextWatcher view2131296825TextWatcher;

  /**
   * Password field and its watcher, kept for the same reason as the name pair.
   */
  private View view2131296889;

  private TextWatcher view2131296889TextWatcher;

  /**
   * These four fields hold the submit, close, terms and privacy views in that order, kept so
   * unbind can clear their click listeners.
   */
  private View view2131297091;

  private View view2131296404;

  private View view2131297116;

  private View view2131296922;

  @UiThread
  public RegisterAccountKitActivity_ViewBinding(RegisterAccountKitActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAccountKitActivity_ViewBinding(final RegisterAccountKitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing under the root. The description string names
    // the field and method to report in that failure.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onTextChanged'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    view2131296825 = view;
    // Only onTextChanged forwards, and it drops the arguments because the activity's handler takes
    // none. The before and after callbacks do nothing.
    view2131296825TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296825TextWatcher);
    // Same pattern for password, calling the same handler, so editing either field updates the
    // submit state.
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onTextChanged'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", EditText.class);
    view2131296889 = view;
    view2131296889TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296889TextWatcher);
    // Views without a handler are only looked up and cast by type.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'next'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131297091 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released. This limits repeated calls to next() from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    target.tvErrorName = Utils.findRequiredViewAsType(source, R.id.tv_error_name, "field 'tvErrorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.term_of_service, "field 'termOfService' and method 'termsOfService'");
    target.termOfService = Utils.castView(view, R.id.term_of_service, "field 'termOfService'", TextView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsOfService();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'privacyPolicy'");
    target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    view2131296922 = view;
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
    RegisterAccountKitActivity target = this.target;
    // A second call throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any repeated call is rejected by the check above.
    this.target = null;

    // Releases the activity's view references so they no longer point at the layout.
    target.name = null;
    target.password = null;
    target.inviteCode = null;
    target.shadow = null;
    target.submit = null;
    target.close = null;
    target.tvTextSize = null;
    target.tvErrorName = null;
    target.termOfService = null;
    target.privacyPolicy = null;

    ((TextView) view2131296825).removeTextChangedListener(view2131296825TextWatcher);
    // The watcher was removed just above using the instance kept from the constructor. Only then
    // are both references dropped.
    view2131296825TextWatcher = null;
    view2131296825 = null;
    ((TextView) view2131296889).removeTextChangedListener(view2131296889TextWatcher);
    view2131296889TextWatcher = null;
    view2131296889 = null;
    // Click listeners are cleared by setting null rather than by removing a specific instance.
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
