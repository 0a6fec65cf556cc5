/*
 * Swaps the fling scroller inside the inherited AppBarLayout behavior for an OverScroller that
 * this class keeps, so a later nested pre-scroll can stop a fling that is still running. Only the
 * two-argument constructor, used when the behavior is built from layout attributes, makes the
 * swap. With the no-argument constructor, overScroller stays null and the stop step is skipped.
 * Touch events pass straight to the superclass.
 */
package com.obsarex.common.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;

/**
 * 修复Appbar五屏无法停止滚动的Bug
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Set once by replaceScroller and kept even if the reflective swap fails, so the early return
     * there blocks any second attempt.
     */
    private OverScroller overScroller;

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller(context);
    }

    private void replaceScroller(Context context) {
        if (overScroller != null) {
            return;
        }
        overScroller = new OverScroller(context);
        Class<?> clz = FixAppBarLayoutBehavior.this.getClass();
        try {
            // Walks three superclass levels up from the runtime class, so a subclass of this
            // behavior would reach a different class. Any lookup or access error is caught below
            // and only printed.
            Field target = clz.getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            target.setAccessible(true);
            target.set(FixAppBarLayoutBehavior.this, overScroller);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset stays true while a fling is in progress; aborting it first lets the
        // new scroll move the bar from where it is.
        if (overScroller != null && overScroller.computeScrollOffset()) {
            overScroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    public boolean handleTouchEvent(CoordinatorLayout parent, final AppBarLayout appBarLayout, MotionEvent event) {
        event.getActionMasked();
        return super.onTouchEvent(parent, appBarLayout, event);
    }
}
