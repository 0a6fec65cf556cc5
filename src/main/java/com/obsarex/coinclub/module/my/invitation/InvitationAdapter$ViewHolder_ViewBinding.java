/*
 * Binds the four text views of an invitation list row onto an InvitationAdapter.ViewHolder, and
 * unbind clears them again. The constructor throws if any of the ids is missing from the row or
 * has the wrong type. unbind may run only once: a second call finds the holder reference already
 * null and throws IllegalStateException.
 */
package com.obsarex.coinclub.module.my.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class InvitationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationAdapter.ViewHolder holder;

  @UiThread
  public InvitationAdapter$ViewHolder_ViewBinding(InvitationAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    holder.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    holder.awards = Utils.findRequiredViewAsType(source, R.id.awards, "field 'awards'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated unbind is caught by the check above.
    this.holder = null;

    holder.name = null;
    holder.time = null;
    holder.level = null;
    holder.awards = null;
  }
}
