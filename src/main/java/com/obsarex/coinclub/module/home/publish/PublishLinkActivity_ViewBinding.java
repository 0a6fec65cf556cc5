/*
 * Binds the link screen's four views to the activity's fields and routes clicks on the community
 * row to selectCommunity(). unbind() undoes both.
 */
package com.obsarex.coinclub.module.home.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.FlowLayout;

public class PublishLinkActivity_ViewBinding implements Unbinder {
    private PublishLinkActivity target;

    /**
     * Kept so that unbind() can remove the click listener.
     */
    private View viewCommunityLayout;

    @UiThread
    public PublishLinkActivity_ViewBinding(final PublishLinkActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has another type, naming the field
        // in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", EditText.class);
        target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.community_layout, "method 'selectCommunity'");
        viewCommunityLayout = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap cannot open the topic
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCommunity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishLinkActivity target = this.target;
        // A second unbind() fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references after unbinding.
        target.title = null;
        target.link = null;
        target.community = null;
        target.flowLayout = null;

        viewCommunityLayout.setOnClickListener(null);
        viewCommunityLayout = null;
    }
}
