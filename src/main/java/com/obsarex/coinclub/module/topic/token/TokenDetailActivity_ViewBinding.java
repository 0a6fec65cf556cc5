/*
 * Binds the ten views of the token detail screen to TokenDetailActivity's fields, and later clears
 * them. The constructor looks up each id in the given root view and casts the view to the field's
 * type. That sets the tabs, pager, header and price fields before the activity's own code uses
 * them. unbind() nulls every field and can run only once: it clears its target first and throws on
 * a second call.
 */
package com.obsarex.coinclub.module.topic.token;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class TokenDetailActivity_ViewBinding implements Unbinder {
  private TokenDetailActivity target;

  @UiThread
  public TokenDetailActivity_ViewBinding(TokenDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name in its message, if the id is absent
    // or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", ViewGroup.class);
    target.market = Utils.findRequiredViewAsType(source, R.id.market, "field 'market'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // The view with id rise_and_fall is bound to the field named change, which showTokenInfo fills
    // with the daily change.
    target.change = Utils.findRequiredViewAsType(source, R.id.rise_and_fall, "field 'change'", TextView.class);
    target.high = Utils.findRequiredViewAsType(source, R.id.high_value, "field 'high'", TextView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.low_value, "field 'low'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume_value, "field 'volume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TokenDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.headerLayout = null;
    target.market = null;
    target.rank = null;
    target.price = null;
    target.change = null;
    target.high = null;
    target.low = null;
    target.volume = null;
  }
}
