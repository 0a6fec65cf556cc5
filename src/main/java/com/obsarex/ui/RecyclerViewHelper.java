/*
 * Turns off RecyclerView item animations by zeroing all four durations of the current item
 * animator and disabling change animations; this requires the animator to be a SimpleItemAnimator.
 */
package com.obsarex.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

public class RecyclerViewHelper {

  public static void disableItemAnimations(RecyclerView recyclerView) {
    recyclerView.getItemAnimator().setAddDuration(0);
    recyclerView.getItemAnimator().setChangeDuration(0);
    recyclerView.getItemAnimator().setMoveDuration(0);
    recyclerView.getItemAnimator().setRemoveDuration(0);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
  }
}
