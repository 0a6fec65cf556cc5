/*
 * Hosts a single ActivityFragment in a plain container screen and passes an int type along to it.
 * start puts the type into the intent, config reads it back (0 if absent), and onCreate copies it
 * into the fragment's arguments before adding the fragment to the container.
 */
package com.obsarex.coinclub.module.notification.v13;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.module.notification.activity.ActivityFragment;

public class ActivityActivity extends BaseActivity {
    private int type;

    /**
     * The "type" extra key must match the key config reads.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, ActivityActivity.class).putExtra("type", type));
    }

    @Override
    protected void config() {
        super.config();
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_fragment_container;
    }

    @Override
    protected void onCreate() {
        ActivityFragment activityFragment = new ActivityFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        activityFragment.setArguments(arguments);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, activityFragment)
                .show(activityFragment)
                .commit();
    }
}
