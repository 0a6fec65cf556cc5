/*
 * Connects a BriefDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also wires clicks on the link, up, down and share
 * views to the activity's link(), up(), down() and share() methods. The views that carry a
 * listener are kept here so unbind can detach them. unbind undoes both halves by nulling the
 * activity's fields and removing the listeners, and it may run only once for each binding.
 */
package com.obsarex.coinclub.module.brief;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.FlowLayout;

/**
 * Holds target only between construction and unbind, and a null target marks the binding as
 * cleared.
 */
public class BriefDetailActivity_ViewBinding implements Unbinder {
  private BriefDetailActivity target;

  /**
   * These six fields hold the click-wired views only so unbind can clear their listeners. The two
   * share views get no field on the activity.
   */
  private View linkIconView;

  private View linkView;

  private View upLayoutView;

  private View downLayoutView;

  private View shareIconView;

  private View shareTextView;

  /**
   * Each Utils lookup fails with the quoted description when the id is missing or the view has the
   * wrong type. A layout that lacks any of these views therefore fails here rather than on first
   * use.
   */
  @UiThread
  public BriefDetailActivity_ViewBinding(final BriefDetailActivity target, View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.linkLayout = Utils.findRequiredViewAsType(source, R.id.linkLayout, "field 'linkLayout'", ViewGroup.class);
    // link_iv and link both call link(), so the icon and the text work as one tap target.
    view = Utils.findRequiredView(source, R.id.link_iv, "field 'linkIcon' and method 'link'");
    target.linkIcon = Utils.castView(view, R.id.link_iv, "field 'linkIcon'", ImageView.class);
    linkIconView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not call link() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.link();
      }
    });
    view = Utils.findRequiredView(source, R.id.link, "field 'link' and method 'link'");
    target.link = Utils.castView(view, R.id.link, "field 'link'", TextView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.link();
      }
    });
    target.topic = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'topic'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.upLayout, "field 'upLayout' and method 'up'");
    target.upLayout = Utils.castView(view, R.id.upLayout, "field 'upLayout'", ViewGroup.class);
    upLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.up();
      }
    });
    target.upIcon = Utils.findRequiredViewAsType(source, R.id.upIcon, "field 'upIcon'", ImageView.class);
    target.upText = Utils.findRequiredViewAsType(source, R.id.upText, "field 'upText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downLayout, "field 'downLayout' and method 'down'");
    target.downLayout = Utils.castView(view, R.id.downLayout, "field 'downLayout'", ViewGroup.class);
    downLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.down();
      }
    });
    target.downIcon = Utils.findRequiredViewAsType(source, R.id.downIcon, "field 'downIcon'", ImageView.class);
    target.downText = Utils.findRequiredViewAsType(source, R.id.downText, "field 'downText'", TextView.class);
    // The share icon and text are looked up only to attach share(), and no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'share'");
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'share'");
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BriefDetailActivity target = this.target;
    // target is read and nulled before anything else, so a second unbind throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.content = null;
    target.linkLayout = null;
    target.linkIcon = null;
    target.link = null;
    target.topic = null;
    target.upLayout = null;
    target.upIcon = null;
    target.upText = null;
    target.downLayout = null;
    target.downIcon = null;
    target.downText = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity through target and would keep it reachable from the view.
    linkIconView.setOnClickListener(null);
    linkIconView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    upLayoutView.setOnClickListener(null);
    upLayoutView = null;
    downLayoutView.setOnClickListener(null);
    downLayoutView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
  }
}
