/*
 * Binds the WebView of the rich-text header on top of the header binding. The parent binds first.
 * unbind clears webView, then delegates, and throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class PostDetailActivityBack$TextViewHolder_ViewBinding extends PostDetailActivityBack$HeaderViewHolder_ViewBinding {
  private PostDetailActivityBack.TextViewHolder target;

  @UiThread
  public PostDetailActivityBack$TextViewHolder_ViewBinding(PostDetailActivityBack.TextViewHolder target, View source
  ) {
    super(target, source);

    this.target = target;

    // Construction fails if the inflated layout has no webView id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivityBack.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
