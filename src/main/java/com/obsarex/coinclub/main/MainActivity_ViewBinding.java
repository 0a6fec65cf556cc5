/*
 * Binds MainActivity's navigation bar, shadow overlay, coin and game images and fragment container
 * to views under a source view. It wires the three clickable views to onShadowClick, coinTask and
 * onGamePage. It keeps its own references to those three views, so unbind can detach their click
 * listeners after clearing the activity's fields. unbind may run only once.
 */
package com.obsarex.coinclub.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the listener set on the shadow view; the coin and game views
   * are kept the same way below.
   */
  private View navigationShadowView;

  private View coinView;

  private View imgGameView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.navigationShadow, "field 'navigationShadow' and method 'onShadowClick'");
    target.navigationShadow = view;
    navigationShadowView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls onShadowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coin, "field 'coin' and method 'coinTask'");
    // The view is found once as a plain View for the listener and then cast for the typed field;
    // castView throws if it is not an ImageView.
    target.coin = Utils.castView(view, R.id.coin, "field 'coin'", ImageView.class);
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coinTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_game, "field 'imgGame' and method 'onGamePage'");
    target.imgGame = Utils.castView(view, R.id.img_game, "field 'imgGame'", ImageView.class);
    imgGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGamePage();
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.navigationShadow = null;
    target.coin = null;
    target.imgGame = null;
    target.fragmentContainer = null;

    // The activity's fields are already null at this point, so these private copies are the only
    // way left to reach the views and clear their listeners.
    navigationShadowView.setOnClickListener(null);
    navigationShadowView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    imgGameView.setOnClickListener(null);
    imgGameView = null;
  }
}
