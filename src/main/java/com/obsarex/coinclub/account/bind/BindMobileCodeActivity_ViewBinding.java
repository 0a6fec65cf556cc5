/*
 * Connects BindMobileCodeActivity to its layout with ButterKnife. It fills six view fields,
 * attaches a text watcher to the code field and click listeners for next, send code and close,
 * each forwarding to the matching activity method. It saves the views that carry listeners so
 * unbind can detach them. unbind may run only once, and it leaves every bound field of the
 * activity null.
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

public class BindMobileCodeActivity_ViewBinding implements Unbinder {
  private BindMobileCodeActivity target;

  private View codeView;
  private TextWatcher codeTextWatcher;
  private View nextView;
  private View sendCodeView;
  private View closeView;

  @UiThread
  public BindMobileCodeActivity_ViewBinding(BindMobileCodeActivity target) {
    // The decor view is the search root, so all ids below must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileCodeActivity_ViewBinding(final BindMobileCodeActivity target, View source) {
    this.target = target;

    View view;
    // Views with no listener are found and cast in one step, and no reference to them is kept
    // here.
    target.verifyPhone = Utils.findRequiredViewAsType(source, R.id.verify_phone, "field 'verifyPhone'", TextView.class);
    // Fails with the description if the id is missing, so a layout change surfaces as soon as
    // binding runs.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onTextChanged'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", EditText.class);
    codeView = view;
    // Forwards only onTextChanged, so the activity re-checks the code on every edit.
    codeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap sends one bind request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    // shadowCode is only stored; the activity switches it on and off together with sendCode.
    target.shadowCode = Utils.findRequiredViewAsType(source, R.id.shadow_code, "field 'shadowCode'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'sendCode'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    // Clicks reach sendCode() only while the view is enabled, and the activity's timer and failure
    // handler control that state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileCodeActivity target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy of target before the listeners are removed.
    target.verifyPhone = null;
    target.code = null;
    target.shadow = null;
    target.next = null;
    target.shadowCode = null;
    target.sendCode = null;

    ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeView = null;
    // Each anonymous listener captures target, so clearing them through the saved views drops the
    // views' hold on the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
