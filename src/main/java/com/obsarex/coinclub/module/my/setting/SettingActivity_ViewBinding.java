/*
 * ButterKnife view binding for SettingActivity. The constructor finds each bound view in the
 * source hierarchy, assigns it to the activity's field and attaches listeners that forward to the
 * activity's handler methods. It keeps its own reference to each view that got a listener, so
 * unbind can detach them after the activity's fields are cleared. The constructor must run before
 * any code uses those fields, and unbind may run only once.
 */
package com.obsarex.coinclub.module.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private SettingActivity target;

  /**
   * Views holding listeners are kept here because the activity's fields are nulled in unbind
   * before the listeners are removed, and the clicked row layouts have no field on the activity at
   * all.
   */
  private View notifySwitchView;
  private View inviteLayoutView;
  private View mobileLayoutView;
  private View facebookLayoutView;
  private View googleLayoutView;
  private View cacheLayoutView;
  private View resetLayoutView;
  private View logoutLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the field,
    // when the id is missing from the hierarchy; the AsType form also checks the view's class.
    target.marginView = Utils.findRequiredView(source, R.id.marginView, "field 'marginView'");
    target.bindLayout = Utils.findRequiredViewAsType(source, R.id.bindLayout, "field 'bindLayout'", ViewGroup.class);
    target.resetLayout = Utils.findRequiredViewAsType(source, R.id.resetLayout, "field 'resetLayout'", ViewGroup.class);
    target.logoutLayout = Utils.findRequiredViewAsType(source, R.id.logoutLayout, "field 'logoutLayout'", ViewGroup.class);
    target.notifyLayout = Utils.findRequiredViewAsType(source, R.id.notifyLayout, "field 'notifyLayout'", ViewGroup.class);
    // The switch is both a field and a listener target, so it is looked up once, cast to
    // SwitchCompat for the field and also kept in notifySwitchView.
    view = Utils.findRequiredView(source, R.id.notify_switch, "field 'notify' and method 'checkedChanged'");
    target.notify = Utils.castView(view, R.id.notify_switch, "field 'notify'", SwitchCompat.class);
    notifySwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache_sub, "field 'cache'", TextView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite_sub, "field 'invite'", TextView.class);
    target.inviteArrow = Utils.findRequiredViewAsType(source, R.id.invite_arrow, "field 'inviteArrow'", ImageView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile_sub, "field 'mobile'", TextView.class);
    target.mobileArrow = Utils.findRequiredViewAsType(source, R.id.mobile_arrow, "field 'mobileArrow'", ImageView.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook_sub, "field 'facebook'", TextView.class);
    target.facebookArrow = Utils.findRequiredViewAsType(source, R.id.facebook_arrow, "field 'facebookArrow'", ImageView.class);
    target.google = Utils.findRequiredViewAsType(source, R.id.google_sub, "field 'google'", TextView.class);
    target.googleArrow = Utils.findRequiredViewAsType(source, R.id.google_arrow, "field 'googleArrow'", ImageView.class);
    // The row layouts are looked up only to receive clicks and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.invite_layout, "method 'bindInvitationCode'");
    inviteLayoutView = view;
    // DebouncingOnClickListener is ButterKnife's shared debounce: after one click is delivered,
    // further clicks on any such listener are dropped until the main thread has run once more. A
    // double tap therefore opens only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindInvitationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_layout, "method 'bindMobile'");
    mobileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_layout, "method 'bindFacebook'");
    facebookLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_layout, "method 'bindGoogle'");
    googleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_layout, "method 'clearCache'");
    cacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_layout, "method 'reset'");
    resetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "method 'logout'");
    logoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.marginView = null;
    target.bindLayout = null;
    target.resetLayout = null;
    target.logoutLayout = null;
    target.notifyLayout = null;
    target.notify = null;
    target.cache = null;
    target.invite = null;
    target.inviteArrow = null;
    target.mobile = null;
    target.mobileArrow = null;
    target.facebook = null;
    target.facebookArrow = null;
    target.google = null;
    target.googleArrow = null;

    ((CompoundButton) notifySwitchView).setOnCheckedChangeListener(null);
    notifySwitchView = null;
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
    mobileLayoutView.setOnClickListener(null);
    mobileLayoutView = null;
    facebookLayoutView.setOnClickListener(null);
    facebookLayoutView = null;
    googleLayoutView.setOnClickListener(null);
    googleLayoutView = null;
    cacheLayoutView.setOnClickListener(null);
    cacheLayoutView = null;
    resetLayoutView.setOnClickListener(null);
    resetLayoutView = null;
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
  }
}
