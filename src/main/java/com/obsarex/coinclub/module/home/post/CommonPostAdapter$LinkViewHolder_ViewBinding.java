/*
 * Wires the link-post holder to its layout: after the parent binding fills the shared post views,
 * it looks up the cover picture, the link container, the link icon and the link text. Unbinding
 * clears these four fields and then lets the parent clear the shared ones.
 */
package com.obsarex.coinclub.module.home.post;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class CommonPostAdapter$LinkViewHolder_ViewBinding extends CommonPostAdapter$ViewHolder_ViewBinding {
  private CommonPostAdapter.LinkViewHolder target;

  @UiThread
  public CommonPostAdapter$LinkViewHolder_ViewBinding(CommonPostAdapter.LinkViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view found is not of the given
    // type.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.linkLayout = Utils.findRequiredViewAsType(source, R.id.linkLayout, "field 'linkLayout'", ViewGroup.class);
    target.linkIcon = Utils.findRequiredViewAsType(source, R.id.link_iv, "field 'linkIcon'", ImageView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonPostAdapter.LinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.linkLayout = null;
    target.linkIcon = null;
    target.link = null;

    super.unbind();
  }
}
