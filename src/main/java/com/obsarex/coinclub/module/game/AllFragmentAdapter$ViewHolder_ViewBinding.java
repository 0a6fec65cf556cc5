/*
 * Fills the six view fields of an AllFragmentAdapter.ViewHolder from its row view by id, and
 * clears them again in unbind. No click listeners are attached, so unbind only has to null the
 * fields.
 */
package com.obsarex.coinclub.module.game;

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

public class AllFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllFragmentAdapter.ViewHolder target;

  @UiThread
  public AllFragmentAdapter$ViewHolder_ViewBinding(AllFragmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the row lacks that id or the view
    // has another type. Binding a row therefore either sets all six fields or fails.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvCcu = Utils.findRequiredViewAsType(source, R.id.tv_ccu, "field 'tvCcu'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFragmentAdapter.ViewHolder target = this.target;
    // target is read and nulled first, so a second unbind throws instead of clearing the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.imageIcon = null;
    target.tvName = null;
    target.llTitle = null;
    target.tvCcu = null;
    target.ll_item = null;
  }
}
