/*
 * Binds the detail header's extra views (title, topic chips, liker strip, like counter, arrow,
 * comments heading) onto a HeaderViewHolder with ButterKnife helpers. The superclass first binds
 * the common post views from the same root view. Each lookup fails when the id is absent or the
 * view has another type. unbind nulls these fields and then calls the superclass, and a second
 * call throws because target is already cleared.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.module.home.post.CommonPostAdapter$ViewHolder_ViewBinding;
import com.obsarex.widget.FlowLayout;

public class PostDetailActivityBack$HeaderViewHolder_ViewBinding extends CommonPostAdapter$ViewHolder_ViewBinding {
  private PostDetailActivityBack.HeaderViewHolder target;

  @UiThread
  public PostDetailActivityBack$HeaderViewHolder_ViewBinding(PostDetailActivityBack.HeaderViewHolder target,
                                                             View source) {
    // Binding the parent first means the common post fields are set before the header-only ones.
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'topic'", FlowLayout.class);
    target.likeRecyclerView = Utils.findRequiredViewAsType(source, R.id.hRecyclerView, "field 'likeRecyclerView'", RecyclerView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivityBack.HeaderViewHolder target = this.target;
    // target doubles as the bound flag: it is null only after unbind, so a repeat call fails
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topic = null;
    target.likeRecyclerView = null;
    target.likeCount = null;
    target.arrow = null;
    target.comments = null;

    super.unbind();
  }
}
