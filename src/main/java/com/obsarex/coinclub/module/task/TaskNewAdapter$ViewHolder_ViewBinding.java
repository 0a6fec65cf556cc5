/*
 * Binds the six fields of TaskNewAdapter.ViewHolder to views in a task_new_item row and nulls them
 * in unbind, which throws if the bindings were already cleared. No click listeners are set here,
 * since the adapter registers the finish tap itself.
 */
package com.obsarex.coinclub.module.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class TaskNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskNewAdapter.ViewHolder target;

  @UiThread
  public TaskNewAdapter$ViewHolder_ViewBinding(TaskNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.awards = Utils.findRequiredViewAsType(source, R.id.awards, "field 'awards'", TextView.class);
    // The field name finish differs from its view id, toFinish.
    target.finish = Utils.findRequiredViewAsType(source, R.id.toFinish, "field 'finish'", TextView.class);
    target.hasFinished = Utils.findRequiredViewAsType(source, R.id.hasFinished, "field 'hasFinished'", TextView.class);
    // btnLayout is typed as a plain ViewGroup, so any container in the layout satisfies the
    // lookup.
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.awards = null;
    target.finish = null;
    target.hasFinished = null;
    target.btnLayout = null;
  }
}
