/*
 * Binds the fragment's annotated view fields to views looked up by id in the inflated layout, and
 * wires the two coin cards to the fragment's click handlers. The constructor fills every field,
 * casting each view to the field's declared type, and keeps the two clickable views so that unbind
 * can detach their listeners. unbind reverses this by nulling every field and listener. It may run
 * only once: a second call finds target already cleared and throws.
 */
package com.obsarex.coinclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.widget.LooperTextView;

public class GameActivityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private GameActivityFragment target;

  /**
   * Kept only so that unbind can remove the click listeners, since the fragment's own fields are
   * nulled before that.
   */
  private View btcLayoutView;
  private View ethLayoutView;

  @UiThread
  public GameActivityFragment_ViewBinding(final GameActivityFragment target, View source) {
    this.target = target;

    View view;
    target.bullishBg = Utils.findRequiredView(source, R.id.bullish_bg, "field 'bullishBg'");
    target.bearishBg = Utils.findRequiredView(source, R.id.bearish_bg, "field 'bearishBg'");
    target.bullishPercent = Utils.findRequiredViewAsType(source, R.id.bullish_percent, "field 'bullishPercent'", TextView.class);
    target.bearishPercent = Utils.findRequiredViewAsType(source, R.id.bearish_percent, "field 'bearishPercent'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarBottomLine = Utils.findRequiredView(source, R.id.toolbar_bottom_line, "field 'toolbarBottomLine'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvNameBtc = Utils.findRequiredViewAsType(source, R.id.tv_name_btc, "field 'tvNameBtc'", TextView.class);
    target.tvCurrentPriceBtc = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice_btc, "field 'tvCurrentPriceBtc'", TextView.class);
    target.tvRealTimeBtc = Utils.findRequiredViewAsType(source, R.id.tv_real_time_btc, "field 'tvRealTimeBtc'", TextView.class);
    target.tvStartPriceBtc = Utils.findRequiredViewAsType(source, R.id.tv_startPrice_btc, "field 'tvStartPriceBtc'", TextView.class);
    target.looperTvBtc = Utils.findRequiredViewAsType(source, R.id.looper_tv_btc, "field 'looperTvBtc'", LooperTextView.class);
    target.tvNameEth = Utils.findRequiredViewAsType(source, R.id.tv_name_eth, "field 'tvNameEth'", TextView.class);
    target.tvCurrentPriceEth = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice_eth, "field 'tvCurrentPriceEth'", TextView.class);
    target.tvRealTimeEth = Utils.findRequiredViewAsType(source, R.id.tv_real_time_eth, "field 'tvRealTimeEth'", TextView.class);
    target.tvStartPriceEth = Utils.findRequiredViewAsType(source, R.id.tv_startPrice_eth, "field 'tvStartPriceEth'", TextView.class);
    target.looperTvEth = Utils.findRequiredViewAsType(source, R.id.looper_tv_eth, "field 'looperTvEth'", LooperTextView.class);
    // The card is looked up once and used twice, as the field after a cast to LinearLayout and as
    // the click source; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.btcLayout, "field 'btcLayout' and method 'btcClick'");
    target.btcLayout = Utils.castView(view, R.id.btcLayout, "field 'btcLayout'", LinearLayout.class);
    btcLayoutView = view;
    // Taps pass through Butter Knife's debouncing listener, which drops rapid repeat taps before
    // they reach btcClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btcClick();
      }
    });
    target.bullishBgEth = Utils.findRequiredView(source, R.id.bullish_bg_eth, "field 'bullishBgEth'");
    target.bearishBgEth = Utils.findRequiredView(source, R.id.bearish_bg_eth, "field 'bearishBgEth'");
    target.bullishPercentEth = Utils.findRequiredViewAsType(source, R.id.bullish_percent_eth, "field 'bullishPercentEth'", TextView.class);
    target.bearishPercentEth = Utils.findRequiredViewAsType(source, R.id.bearish_percent_eth, "field 'bearishPercentEth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ethLayout, "field 'ethLayout' and method 'ethClick'");
    target.ethLayout = Utils.castView(view, R.id.ethLayout, "field 'ethLayout'", LinearLayout.class);
    ethLayoutView = view;
    // Same wiring for the ETH card, ending in ethClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ethClick();
      }
    });
    target.imgUpDownBtc = Utils.findRequiredViewAsType(source, R.id.img_up_down_btc, "field 'imgUpDownBtc'", ImageView.class);
    target.imgUpDownEth = Utils.findRequiredViewAsType(source, R.id.img_up_down_eth, "field 'imgUpDownEth'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the exception above.
    this.target = null;

    target.bullishBg = null;
    target.bearishBg = null;
    target.bullishPercent = null;
    target.bearishPercent = null;
    target.toolbarTitle = null;
    target.toolbarBottomLine = null;
    target.back = null;
    target.rightIcon = null;
    target.rightText = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.tvNameBtc = null;
    target.tvCurrentPriceBtc = null;
    target.tvRealTimeBtc = null;
    target.tvStartPriceBtc = null;
    target.looperTvBtc = null;
    target.tvNameEth = null;
    target.tvCurrentPriceEth = null;
    target.tvRealTimeEth = null;
    target.tvStartPriceEth = null;
    target.looperTvEth = null;
    target.btcLayout = null;
    target.bullishBgEth = null;
    target.bearishBgEth = null;
    target.bullishPercentEth = null;
    target.bearishPercentEth = null;
    target.ethLayout = null;
    target.imgUpDownBtc = null;
    target.imgUpDownEth = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the views' references back to the fragment.
    btcLayoutView.setOnClickListener(null);
    btcLayoutView = null;
    ethLayoutView.setOnClickListener(null);
    ethLayoutView = null;
  }
}
