/*
 * Linear layout that, on API 20 and above, keeps only the bottom system-window inset for itself.
 * Both inset callbacks store the left, top and right insets in systemInsets, zero them, and pass
 * what is left to the default handling. Both overrides are final, so subclasses keep this
 * behaviour.
 */
package com.obsarex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class FitSystemLayout extends LinearLayout{

	/**
	 * Slots 0, 1 and 2 hold the last left, top and right insets taken from either callback.
	 */
	private int[] systemInsets = new int[4];
	public FitSystemLayout(Context context) {
		super(context);
	}

	public FitSystemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FitSystemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 记录左、上、右系统边距并清零，只保留底部边距.
	 */
	@Override
	protected final boolean fitSystemWindows(Rect insets) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
			systemInsets[0] = insets.left;
			systemInsets[1] = insets.top;
			systemInsets[2] = insets.right;
			insets.left = 0;
			insets.top = 0;
			insets.right = 0;
			}
		return super.fitSystemWindows(insets);

	}

	/**
	 * 记录左、上、右系统边距并清零，只保留底部边距.
	 */
	@Override
	public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
			systemInsets[0] = insets.getSystemWindowInsetLeft();
			systemInsets[1] = insets.getSystemWindowInsetTop();
			systemInsets[2] = insets.getSystemWindowInsetRight();
			// WindowInsets is rebuilt, not changed in place; insets of 0, 72, 0, 840 reach the
			// super call as 0, 0, 0, 840.
			insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
			insets = super.onApplyWindowInsets(insets);
		}
		// Below API 20 the insets are returned unchanged, and the super call is skipped.
		return insets;

	}

}
