/*
 * Binds eight views from DailyFragment's layout onto its @BindView fields and releases them in
 * unbind. The header podium views are not among them, because initHeader finds those itself in the
 * inflated header. After unbind the fragment's bound fields are null again.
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

import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.coinclub.R;

public class DailyFragment_ViewBinding implements Unbinder {

    private DailyFragment target;

    @UiThread
    public DailyFragment_ViewBinding(DailyFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type. The
        // quoted field name appears in that error.
        target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tvMyNum'", TextView.class);
        target.imgMyIcon = Utils.findRequiredViewAsType(source, R.id.img_my_icon, "field 'imgMyIcon'", ImageView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tv_my_money_ccu = Utils.findRequiredViewAsType(source, R.id.tv_my_money_ccu, "field 'tv_my_money_ccu'", TextView.class);
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
        target.rl_my_info = Utils.findRequiredViewAsType(source, R.id.rl_my_info, "field 'rl_my_info'", RelativeLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyFragment target = this.target;
        // Because target is cleared before the fields, a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMyNum = null;
        target.imgMyIcon = null;
        target.tvMyName = null;
        target.llTitle = null;
        target.tv_my_money_ccu = null;
        target.swipeRecyclerView = null;
        target.rl_my_info = null;
        target.ll_empty = null;
    }
}
