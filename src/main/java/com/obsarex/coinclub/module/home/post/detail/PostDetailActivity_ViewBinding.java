/*
 * Wires the post detail screen's extra views to fields of PostDetailActivity and clears them
 * again. The constructor first lets the parent binding attach the shared input bar, tabs and
 * pager. It then looks up each extra view by id in the source layout. unbind nulls those fields
 * and then hands off to the parent unbind, so both levels release their references. The binding is
 * built once on the UI thread and can be unbound only once.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class PostDetailActivity_ViewBinding extends PostDetailPagerActivity_ViewBinding {
    private PostDetailActivity target;

    @UiThread
    public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
        // The parent binding runs first, so the inherited fields and listeners exist before this
        // level adds its own. A required view missing at either level stops construction with an
        // exception.
        super(target, source);

        this.target = target;

        // Each lookup needs the id to be present in source and to be of the given class. The
        // quoted field name only labels the error raised when the view is absent or of another
        // type.
        target.fg_share = Utils.findRequiredViewAsType(source, R.id.fg_share, "field 'fg_share'", FrameLayout.class);
        target.fg_comment = Utils.findRequiredViewAsType(source, R.id.fg_comment, "field 'fg_comment'", FrameLayout.class);
        target.fg_like = Utils.findRequiredViewAsType(source, R.id.fg_like, "field 'fg_like'", FrameLayout.class);
        target.share_count = Utils.findRequiredViewAsType(source, R.id.share_count, "field 'share_count'", TextView.class);
        target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
        target.img_click_like = Utils.findRequiredViewAsType(source, R.id.img_click_like, "field 'img_click_like'", ImageView.class);
        target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
        target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", ImageView.class);
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", FrameLayout.class);
        target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
        target.img_follow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'img_follow'", ImageView.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PostDetailActivity target = this.target;
        // A second unbind fails fast here instead of nulling the fields twice. Clearing
        // this.target marks the binding as spent before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fg_share = null;
        target.fg_comment = null;
        target.fg_like = null;
        target.share_count = null;
        target.comment_tv = null;
        target.img_click_like = null;
        target.like_tv = null;
        target.facebook = null;
        target.headerContainer = null;
        target.comments = null;
        target.img_follow = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.toolbar = null;


        // The parent unbind runs last, after this level's fields are cleared. It removes the text
        // watcher and click listeners that the parent binding installed.
        super.unbind();
    }
}
