/*
 * Fills the fields of a ranking row's ViewHolder from the row view by id, and clears them again on
 * unbind. Each lookup is required and typed, so a missing or mistyped view throws during binding.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class RanKingActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RanKingActivityAdapter.ViewHolder target;

  @UiThread
  public RanKingActivityAdapter$ViewHolder_ViewBinding(RanKingActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvCcu = Utils.findRequiredViewAsType(source, R.id.tv_ccu, "field 'tvCcu'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
    // view_line is kept as a plain View, so it needs no cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RanKingActivityAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.imageIcon = null;
    target.tvName = null;
    target.llTitle = null;
    target.tvCcu = null;
    target.ll_item = null;
    target.view_line = null;
  }
}
