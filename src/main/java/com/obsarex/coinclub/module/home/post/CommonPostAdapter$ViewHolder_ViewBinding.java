/*
 * Looks up the views every post row has, whatever its content type: author header, follow
 * controls, title, topic row, counters for comments, likes and shares, and the bonus layout. Each
 * per-type binding extends this class, calls its constructor first and calls its unbind last, so
 * the shared fields are filled before the type-specific ones and cleared after them. The target
 * reference doubles as the bound state: set in the constructor, nulled on the first unbind.
 */
package com.obsarex.coinclub.module.home.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.FlowLayout;

public class CommonPostAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; null once unbind has run.
   */
  private CommonPostAdapter.ViewHolder target;

  @UiThread
  public CommonPostAdapter$ViewHolder_ViewBinding(CommonPostAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it; a missing id or a view of the wrong
    // type throws, naming the field in the message.
    target.handpick = Utils.findRequiredViewAsType(source, R.id.handpick, "field 'handpick'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", ImageView.class);
    target.rl_tv_follow = Utils.findRequiredViewAsType(source, R.id.rl_tv_follow, "field 'rl_tv_follow'", RelativeLayout.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The topic field is filled from the flowLayout id, so the id and the field name differ here.
    target.topic = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'topic'", FlowLayout.class);
    target.ccImage = Utils.findRequiredViewAsType(source, R.id.cc_iv, "field 'ccImage'", ImageView.class);
    target.ccText = Utils.findRequiredViewAsType(source, R.id.cc_tv, "field 'ccText'", TextView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentImage'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentText'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeText'", TextView.class);
    target.unlike = Utils.findRequiredViewAsType(source, R.id.unlike, "field 'unlike'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareText'", TextView.class);
    target.shareCount = Utils.findRequiredViewAsType(source, R.id.share_count, "field 'shareCount'", TextView.class);
    target.bonusLayout = Utils.findRequiredViewAsType(source, R.id.bonusLayout, "field 'bonusLayout'", ViewGroup.class);
  }

  /**
   * CallSuper makes each subclass's unbind call this one, which is what clears the shared fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonPostAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second unbind throws at the check above rather
    // than repeating the work.
    this.target = null;

    target.handpick = null;
    target.head = null;
    target.name = null;
    target.time = null;
    target.follow = null;
    target.rl_tv_follow = null;
    target.tv_follow = null;
    target.title = null;
    target.topic = null;
    target.ccImage = null;
    target.ccText = null;
    target.commentImage = null;
    target.commentText = null;
    target.like = null;
    target.likeText = null;
    target.unlike = null;
    target.share = null;
    target.shareText = null;
    target.shareCount = null;
    target.bonusLayout = null;
  }
}
