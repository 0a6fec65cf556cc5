/*
 * Wires six views of a LoginDialogActivity to its fields and sends every click on them to the
 * activity's single onClick(View), then undoes that wiring. The constructor finds each view by id
 * under a source view, casts it into the matching target field, keeps the raw view in a private
 * field and attaches a debouncing click listener. unbind() later nulls the target's fields and
 * removes each listener through the kept views. It may run only once after construction, because a
 * second call throws.
 */
package com.obsarex.coinclub.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class LoginDialogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a null target means the bindings are already gone.
   */
  private LoginDialogActivity target;

  /**
   * This view and the five below are kept only so unbind() can remove their listeners without
   * looking the views up again.
   */
  private View facebookLayoutView;

  private View googleLayoutView;

  private View closeView;

  private View mobileLayoutView;

  private View termOfServiceView;

  private View privacyPolicyView;

  @UiThread
  public LoginDialogActivity_ViewBinding(LoginDialogActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDialogActivity_ViewBinding(final LoginDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is what its error
    // message reports.
    view = Utils.findRequiredView(source, R.id.facebookLayout, "field 'facebookLayout' and method 'onClick'");
    target.facebookLayout = Utils.castView(view, R.id.facebookLayout, "field 'facebookLayout'", RelativeLayout.class);
    facebookLayoutView = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six views share this handler, so the activity must tell them apart by v.getId().
        target.onClick(v);
      }
    });
    // The view with id googleLayout is stored in the target field named RelativeLayout.
    view = Utils.findRequiredView(source, R.id.googleLayout, "field 'RelativeLayout' and method 'onClick'");
    target.RelativeLayout = Utils.castView(view, R.id.googleLayout, "field 'RelativeLayout'", RelativeLayout.class);
    googleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileLayout, "field 'mobileLayout' and method 'onClick'");
    target.mobileLayout = Utils.castView(view, R.id.mobileLayout, "field 'mobileLayout'", RelativeLayout.class);
    mobileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.term_of_service, "field 'termOfService' and method 'onClick'");
    target.termOfService = Utils.castView(view, R.id.term_of_service, "field 'termOfService'", TextView.class);
    termOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onClick'");
    target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDialogActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebookLayout = null;
    target.RelativeLayout = null;
    target.close = null;
    target.mobileLayout = null;
    target.termOfService = null;
    target.privacyPolicy = null;

    // Removing listeners lets the views drop the anonymous listeners, which hold a reference to
    // the activity.
    facebookLayoutView.setOnClickListener(null);
    facebookLayoutView = null;
    googleLayoutView.setOnClickListener(null);
    googleLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    mobileLayoutView.setOnClickListener(null);
    mobileLayoutView = null;
    termOfServiceView.setOnClickListener(null);
    termOfServiceView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
