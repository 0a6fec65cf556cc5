/*
 * Extends the header binding for link posts by binding the preview picture, the link bar, the link
 * icon and the link text onto a LinkViewHolder. unbind clears these four, then lets the header
 * binding clear its own fields.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class PostDetailActivity$LinkViewHolder_ViewBinding extends PostDetailActivity$HeaderViewHolder_ViewBinding {
  private PostDetailActivity.LinkViewHolder target;

  @UiThread
  public PostDetailActivity$LinkViewHolder_ViewBinding(PostDetailActivity.LinkViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    // showPostDetail switches this bar's background between translucent and transparent, depending
    // on whether a preview picture exists.
    target.linkLayout = Utils.findRequiredViewAsType(source, R.id.linkLayout, "field 'linkLayout'", ViewGroup.class);
    // The icon and the link text each get the activity as click listener, and both open the post's
    // link.
    target.linkIcon = Utils.findRequiredViewAsType(source, R.id.link_iv, "field 'linkIcon'", ImageView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity.LinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.linkLayout = null;
    target.linkIcon = null;
    target.link = null;

    super.unbind();
  }
}
