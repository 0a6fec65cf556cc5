/*
 * Binds the trend activity's view fields from the inflated layout by id and clears them again. The
 * constructor looks up each required view and casts it to the field's type, failing with a message
 * that names the field when an id is missing or has the wrong type. unbind() nulls every field and
 * may be called only once per binder.
 */
package com.obsarex.coinclub.module.market.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.TapMoreLayout;

public class MarketDetailTrendLandActivity_ViewBinding implements Unbinder {
  private MarketDetailTrendLandActivity target;

  @UiThread
  public MarketDetailTrendLandActivity_ViewBinding(MarketDetailTrendLandActivity target,
      View source) {
    this.target = target;

    // The view under this id must be a TapMoreLayout, or a subclass of it, or binding fails.
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", TapMoreLayout.class);
    target.popupLayout = Utils.findRequiredViewAsType(source, R.id.popupLayout, "field 'popupLayout'", LinearLayout.class);
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.pointLayout, "field 'pointLayout'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.pair = Utils.findRequiredViewAsType(source, R.id.pair, "field 'pair'", TextView.class);
    target.vol = Utils.findRequiredViewAsType(source, R.id.vol_value, "field 'vol'", TextView.class);
    target.high = Utils.findRequiredViewAsType(source, R.id.high_value, "field 'high'", TextView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.low_value, "field 'low'", TextView.class);
    target.pointPrice = Utils.findRequiredViewAsType(source, R.id.pointPrice, "field 'pointPrice'", TextView.class);
    target.pointTime = Utils.findRequiredViewAsType(source, R.id.pointTime, "field 'pointTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketDetailTrendLandActivity target = this.target;
    // A second unbind() finds target already null and throws, so each binder must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreLayout = null;
    target.popupLayout = null;
    target.pointLayout = null;
    target.icon = null;
    target.pair = null;
    target.vol = null;
    target.high = null;
    target.low = null;
    target.pointPrice = null;
    target.pointTime = null;
  }
}
