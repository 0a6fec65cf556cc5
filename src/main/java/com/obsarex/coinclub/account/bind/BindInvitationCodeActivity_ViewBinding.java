/*
 * Connects BindInvitationCodeActivity to its layout with ButterKnife. The constructor looks up
 * each required view, stores it in the activity's fields and attaches a text watcher and click
 * listeners that call back into the activity. It keeps its own references to the views it put
 * listeners on, so unbind can detach them later. unbind may run only once, and afterwards the
 * activity's view fields are null.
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

public class BindInvitationCodeActivity_ViewBinding implements Unbinder {
  private BindInvitationCodeActivity target;

  private View inviteCodeView;
  private TextWatcher inviteCodeTextWatcher;
  private View nextView;
  private View closeView;

  @UiThread
  public BindInvitationCodeActivity_ViewBinding(BindInvitationCodeActivity target) {
    // Uses the window's decor view as the search root, so every id bound below must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindInvitationCodeActivity_ViewBinding(final BindInvitationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.invite_code, "field 'inviteCode' and method 'onTextChanged'");
    target.inviteCode = Utils.castView(view, R.id.invite_code, "field 'inviteCode'", EditText.class);
    inviteCodeView = view;
    // Only the onTextChanged callback is forwarded, so the activity re-checks its input on every
    // edit, deletions included.
    inviteCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(inviteCodeTextWatcher);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener ignores a repeat tap that lands before the first click has been
    // handled, so a quick double tap fires next() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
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
    BindInvitationCodeActivity target = this.target;
    // A second unbind is treated as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared through a local copy of target. Listeners are then
    // detached through this class's own saved view references, which stay valid after those fields
    // are nulled.
    target.inviteCode = null;
    target.shadow = null;
    target.next = null;

    ((TextView) inviteCodeView).removeTextChangedListener(inviteCodeTextWatcher);
    inviteCodeTextWatcher = null;
    inviteCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
