/*
 * Uses common_blurring as the activity's outer layout and nests the subclass's innerLayoutId
 * layout inside its blurTarget container, so a BlurringView can cover that content on demand.
 * performBlurring must run before onBlurShown or hideBlurring, because it is what fills blurView
 * and blurTarget.
 */
package com.obsarex.common.blurring;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.widget.BlurringView;

import org.greenrobot.eventbus.EventBus;

public abstract class BlurringActivity extends BaseActivity {

    BlurringView    blurView;
    LinearLayout    blurTarget;

    @Override
    protected void config() {
        super.config();
        // Applied after the base configuration so it overrides whatever status bar type that set.
        this.statusBarType = 3;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_blurring;
    }

    protected abstract int innerLayoutId();

    public void onBlurShown() {
        blurView.setBlurredView(blurTarget);
        blurView.setVisibility(View.VISIBLE);
    }

    public void hideBlurring() {
        blurView.setVisibility(View.GONE);
        // Announces the blur being switched off to any subscriber of the default EventBus.
        ToggleEvent event = new ToggleEvent(false);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void performBlurring() {
        blurView = findViewById(R.id.blurringView);
        blurTarget = findViewById(R.id.blurringTarget);
        //child包裹在根布局
        View contentView = LayoutInflater.from(this).inflate(innerLayoutId(), null);
        // Inflating with a null parent drops the root's own layout attributes, so explicit
        // MATCH_PARENT params make the content fill the container.
        blurTarget.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
