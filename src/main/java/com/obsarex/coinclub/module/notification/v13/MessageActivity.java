/*
 * Places one MessageFragment in the plain fragment container layout when the activity is created;
 * start needs only a context.
 */
package com.obsarex.coinclub.module.notification.v13;

import android.content.Context;
import android.content.Intent;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.module.notification.message.MessageFragment;

/**
 * Hosts the announcements list, as ActivityActivity hosts the replies and upvotes.
 */
public class MessageActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_fragment_container;
    }

    @Override
    protected void onCreate() {
        MessageFragment messageFragment = new MessageFragment();
        // The fragment is added and shown in a single committed transaction.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, messageFragment)
                .show(messageFragment)
                .commit();
    }
}
