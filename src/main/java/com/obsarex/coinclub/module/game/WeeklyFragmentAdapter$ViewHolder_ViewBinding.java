/*
 * Connects a WeeklyFragmentAdapter row holder to its six views. The constructor looks up each id
 * in the row view and stores the view on the holder, and unbind sets those fields back to null.
 * Each instance serves one holder, and unbind may run only once.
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

public class WeeklyFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {

    private WeeklyFragmentAdapter.ViewHolder target;

    @UiThread
    public WeeklyFragmentAdapter$ViewHolder_ViewBinding(WeeklyFragmentAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the quoted field in the message.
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
        WeeklyFragmentAdapter.ViewHolder target = this.target;
        // target is cleared before the fields, so a second call stops here instead of running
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
