/*
 * Binds the five views of a topic history row to the matching ViewHolder fields, and later clears
 * them. The constructor looks up each id in the row's root view and casts the view to the field's
 * type. unbind() reverses that and can run only once, because it clears its target reference first
 * and throws on a second call.
 */
package com.obsarex.coinclub.module.topic.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class TopicHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopicHistoryAdapter.ViewHolder target;

    @UiThread
    public TopicHistoryAdapter$ViewHolder_ViewBinding(TopicHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // If the layout lacks the id, or the view has another type, ButterKnife's required lookup
        // throws an exception that names the quoted field.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.postCount = Utils.findRequiredViewAsType(source, R.id.post_count, "field 'postCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicHistoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.icon = null;
        target.title = null;
        target.content = null;
        target.postCount = null;
    }
}
