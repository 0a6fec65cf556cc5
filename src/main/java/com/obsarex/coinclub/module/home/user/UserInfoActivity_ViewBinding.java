/*
 * Connects a UserInfoActivity to its layout. The constructor looks up each required view under the
 * source view, stores typed references in the activity's fields, and attaches debounced click
 * listeners that call the activity's handlers. Each clickable view is also kept in a field of this
 * object so that unbind can later detach its listener. unbind clears the activity's view fields
 * and all listeners, and a second call throws IllegalStateException. The user info layout and the
 * edit icon both route to userInfo, and the count and label views for following and followers
 * share their handlers.
 */
package com.obsarex.coinclub.module.home.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards, which is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Each view* field keeps a clicked view so unbind can remove its listener; the two label views
   * have no matching activity field, so these references are the only handle on them.
   */
  private View viewFollowersTv;

  private View viewUserInfo;

  private View viewFollowingCount;

  private View viewFollowersCount;

  private View viewFollow;

  private View viewEdit;

  private View viewFollowingTv;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error. The view is fetched untyped first because it
    // serves both as a cast field and as a click source.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'userInfo' and method 'userInfo'");
    target.userInfo = Utils.castView(view, R.id.user_info_layout, "field 'userInfo'", ViewGroup.class);
    viewUserInfo = view;
    // A debounced listener, so a burst of rapid taps does not invoke userInfo several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.following_count, "field 'following' and method 'following'");
    target.following = Utils.castView(view, R.id.following_count, "field 'following'", TextView.class);
    viewFollowingCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.following();
      }
    });
    view = Utils.findRequiredView(source, R.id.followers_count, "field 'followers' and method 'followers'");
    target.followers = Utils.castView(view, R.id.followers_count, "field 'followers'", TextView.class);
    viewFollowersCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followers();
      }
    });
    target.marginView = Utils.findRequiredView(source, R.id.marginView, "field 'marginView'");
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'follow'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    // The edit icon calls the same userInfo handler as the whole info layout.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'userInfo'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    // Only the listener is bound here, because the label has no field in the activity; it calls
    // the same following handler as the count.
    view = Utils.findRequiredView(source, R.id.following_tv, "method 'following'");
    viewFollowingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.following();
      }
    });
    view = Utils.findRequiredView(source, R.id.followers_tv, "method 'followers'");
    viewFollowersTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followers();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the view hierarchy.
    target.tabLayout = null;
    target.viewPager = null;
    target.userInfo = null;
    target.head = null;
    target.name = null;
    target.time = null;
    target.sign = null;
    target.following = null;
    target.followers = null;
    target.marginView = null;
    target.follow = null;
    target.edit = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // the target, so leaving them attached would keep the activity reachable through the views.
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewFollowingCount.setOnClickListener(null);
    viewFollowingCount = null;
    viewFollowersCount.setOnClickListener(null);
    viewFollowersCount = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewFollowingTv.setOnClickListener(null);
    viewFollowingTv = null;
    viewFollowersTv.setOnClickListener(null);
    viewFollowersTv = null;
  }
}
