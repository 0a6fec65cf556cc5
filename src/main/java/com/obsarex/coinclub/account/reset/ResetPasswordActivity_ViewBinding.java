/*
 * Connects ResetPasswordActivity's fields to the views in its layout and routes view events to its
 * methods. The constructor looks up each view by id, casts it, and stores it in the activity. It
 * attaches text watchers to the three password fields that call onTextChanged, and debounced click
 * listeners that call newEye, verEye, submit, close and forgot. Every view that gets a listener,
 * and every watcher, is also kept here so that unbind can detach exactly those listeners and clear
 * the activity's view fields. unbind works once; a second call throws.
 */
package com.obsarex.coinclub.account.reset;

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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to detect a repeated
   * call.
   */
  private ResetPasswordActivity target;

  /**
   * These view fields exist only so that unbind can remove the listeners that were added to them.
   */
  private View view2131296600;

  private View view2131296404;

  private View view2131297091;

  private View view2131296854;

  private View view2131297269;

  private View view2131296484;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131296484TextWatcher;

  private View view2131296855;

  private TextWatcher view2131296855TextWatcher;

  private View view2131297270;

  private TextWatcher view2131297270TextWatcher;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's layout must already be
   * set when this runs.
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.current_password, "field 'curPassword' and method 'onTextChanged'");
    target.curPassword = Utils.castView(view, R.id.current_password, "field 'curPassword'", EditText.class);
    view2131296484 = view;
    // Only onTextChanged forwards to the activity, once per text change; the before and after
    // callbacks do nothing.
    view2131296484TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296484TextWatcher);
    view = Utils.findRequiredView(source, R.id.new_password, "field 'newPassword' and method 'onTextChanged'");
    target.newPassword = Utils.castView(view, R.id.new_password, "field 'newPassword'", EditText.class);
    view2131296855 = view;
    view2131296855TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296855TextWatcher);
    view = Utils.findRequiredView(source, R.id.verify_password, "field 'verPassword' and method 'onTextChanged'");
    target.verPassword = Utils.castView(view, R.id.verify_password, "field 'verPassword'", EditText.class);
    view2131297270 = view;
    view2131297270TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131297270TextWatcher);
    view = Utils.findRequiredView(source, R.id.new_eye, "field 'newEye' and method 'newEye'");
    target.newEye = Utils.castView(view, R.id.new_eye, "field 'newEye'", ImageView.class);
    view2131296854 = view;
    // DebouncingOnClickListener filters rapid repeat taps so that one burst of clicks calls newEye
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_eye, "field 'verEye' and method 'verEye'");
    target.verEye = Utils.castView(view, R.id.verify_eye, "field 'verEye'", ImageView.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verEye();
      }
    });
    // shadow has no event handler, so it needs neither a listener nor its own view field here.
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // close and forgot_password bind only a method, so the activity gets no field for them.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Fails on a second call instead of trying to detach listeners from views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer holds references to the bound views.
    target.curPassword = null;
    target.newPassword = null;
    target.verPassword = null;
    target.newEye = null;
    target.verEye = null;
    target.shadow = null;
    target.submit = null;

    ((TextView) view2131296484).removeTextChangedListener(view2131296484TextWatcher);
    // The watcher is removed before its reference is dropped; once it is gone, later edits no
    // longer reach the activity.
    view2131296484TextWatcher = null;
    view2131296484 = null;
    ((TextView) view2131296855).removeTextChangedListener(view2131296855TextWatcher);
    view2131296855TextWatcher = null;
    view2131296855 = null;
    ((TextView) view2131297270).removeTextChangedListener(view2131297270TextWatcher);
    view2131297270TextWatcher = null;
    view2131297270 = null;
    // Setting a null listener detaches the click handler, and then the view reference is released.
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
