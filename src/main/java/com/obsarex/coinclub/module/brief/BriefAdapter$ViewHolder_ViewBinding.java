/*
 * Generated binding that fills the view fields of BriefAdapter.ViewHolder from one inflated item
 * view and clears them again. The constructor writes each field directly, which is why the
 * holder's fields are package-private. unbind nulls the same set and marks the binding as spent.
 */
package com.obsarex.coinclub.module.brief;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.FlowLayout;

public class BriefAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BriefAdapter.ViewHolder target;

    @UiThread
    public BriefAdapter$ViewHolder_ViewBinding(BriefAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when an id is missing, and the typed
        // form also fails on a view of another class. The quoted text names the field in that
        // error.
        target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.linkLayout = Utils.findRequiredViewAsType(source, R.id.linkLayout, "field 'linkLayout'", ViewGroup.class);
        // Field and id names differ in places: linkIcon comes from link_iv, topic from flowLayout
        // and shareText from share_tv.
        target.linkIcon = Utils.findRequiredViewAsType(source, R.id.link_iv, "field 'linkIcon'", ImageView.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
        target.topic = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'topic'", FlowLayout.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.shareText = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareText'", TextView.class);
        target.upLayout = Utils.findRequiredViewAsType(source, R.id.upLayout, "field 'upLayout'", ViewGroup.class);
        target.upIcon = Utils.findRequiredViewAsType(source, R.id.upIcon, "field 'upIcon'", ImageView.class);
        target.upText = Utils.findRequiredViewAsType(source, R.id.upText, "field 'upText'", TextView.class);
        target.downLayout = Utils.findRequiredViewAsType(source, R.id.downLayout, "field 'downLayout'", ViewGroup.class);
        target.downIcon = Utils.findRequiredViewAsType(source, R.id.downIcon, "field 'downIcon'", ImageView.class);
        target.downText = Utils.findRequiredViewAsType(source, R.id.downText, "field 'downText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before clearing this.target lets the fields still be nulled
        // after the binding is marked spent. A second call finds null and throws.
        BriefAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field the constructor set is cleared here, so a field added to the holder must be
        // added to both lists.
        target.topLine = null;
        target.time = null;
        target.title = null;
        target.content = null;
        target.tv_content = null;
        target.linkLayout = null;
        target.linkIcon = null;
        target.link = null;
        target.topic = null;
        target.share = null;
        target.shareText = null;
        target.upLayout = null;
        target.upIcon = null;
        target.upText = null;
        target.downLayout = null;
        target.downIcon = null;
        target.downText = null;
    }
}
