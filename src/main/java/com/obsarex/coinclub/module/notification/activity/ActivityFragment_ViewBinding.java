package com.obsarex.coinclub.module.notification.activity;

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
import com.obsarex.widget.BlurringView;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  private View viewTypeLayout;

  private View viewTypeComment;

  private View viewTypeLike;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    target.typeSelectLayout = Utils.findRequiredViewAsType(source, R.id.type_select_layout, "field 'typeSelectLayout'", ViewGroup.class);
    target.typeCurrent = Utils.findRequiredViewAsType(source, R.id.type_current, "field 'typeCurrent'", TextView.class);
    target.typeArrow = Utils.findRequiredViewAsType(source, R.id.type_arrow, "field 'typeArrow'", ImageView.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    // The list view is looked up again as a plain View so it can act as the blur source.
    target.blurringTarget = Utils.findRequiredView(source, R.id.swipeRecyclerView, "field 'blurringTarget'");
    // The click listeners are debounced, so a burst of taps runs its method once.
    viewTypeLayout = Utils.findRequiredView(source, R.id.type_layout, "method 'selectType'");
    viewTypeLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectType();
      }
    });
    viewTypeComment = Utils.findRequiredView(source, R.id.type_comment, "method 'onSelectType'");
    viewTypeComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectType(v);
      }
    });
    // Both type buttons call onSelectType, which tells them apart by view id.
    viewTypeLike = Utils.findRequiredView(source, R.id.type_like, "method 'onSelectType'");
    viewTypeLike.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectType(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // Unbinding twice throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeSelectLayout = null;
    target.typeCurrent = null;
    target.typeArrow = null;
    target.blurringView = null;
    target.blurringTarget = null;

    // Removing each listener stops the views from keeping the fragment reachable after unbind.
    viewTypeLayout.setOnClickListener(null);
    viewTypeLayout = null;
    viewTypeComment.setOnClickListener(null);
    viewTypeComment = null;
    viewTypeLike.setOnClickListener(null);
    viewTypeLike = null;
  }
}
