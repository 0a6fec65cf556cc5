/*
 * Infers soft-keyboard changes from where watchedView sits in the window on each layout pass. The
 * first pass that finds it visible records its y as baseTop and reports KEYBOARD_UNKNOWN. After
 * that, a pass with the view above baseTop reports KEYBOARD_SHOW, and a return to baseTop reports
 * KEYBOARD_HIDE. setOnKeyboardChangeListener must run before the first layout, because onLayout
 * reads watchedView unconditionally.
 */
package com.obsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 根据被监听View在窗口中的位置变化，判断软键盘的显示与隐藏.
 */

public class KeyboardLayout extends FitSystemLayout {

	private static final String TAG = "KeyboardLayout";
	private OnKeyboardChangeListener changeListener;

	private View watchedView;
	private boolean wasVisible = false;
	private int baseTop;
	private boolean keyboardShown;
	/**
	 * The listener receives these status codes: show is -3, unknown is -1, and hide is -2.
	 */
	private static final int KEYBOARD_SHOW = -3;
	private static final int KEYBOARD_UNKNOWN = -1;
	private static final int KEYBOARD_HIDE = KEYBOARD_UNKNOWN - 1;

	private int frameCounter;
	private int delayFrames;
	private boolean delayActive;

	private int[] windowLocation = new int[2];
	private boolean skipNextLayout = false;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Swallows the next return to baseTop, so no hide is reported for it.
	 */
	public void skipNextChange() {
		this.skipNextLayout = true;
	}

	/**
	 * Counts onLayout passes, not drawn frames. While active it suspends show detection;
	 * delayHide(2) reports hide on the third pass after the call.
	 */
	public void delayHide(int frames) {
		delayActive = true;
		delayFrames = frames;
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		super.onLayout(changed, l, t, r, b);
		watchedView.getLocationInWindow(windowLocation);
		int top = windowLocation[1];

		if (!wasVisible && watchedView.getVisibility() == VISIBLE) {
			wasVisible = true;
			baseTop = top;

			if (changeListener != null) {
				changeListener.onKeyboardChanged(KEYBOARD_UNKNOWN);
			}
		}

		if (wasVisible && !delayActive) {
			// A smaller y means the view moved up. Show is reported on every such pass, not only
			// the first.
			if (baseTop > top) {
				keyboardShown = true;
				if (changeListener != null) {
					changeListener.onKeyboardChanged(KEYBOARD_SHOW);
				}
			}
		}

		if (wasVisible && keyboardShown && baseTop == top) {
			if (!skipNextLayout) {
				keyboardShown = false;
				if (changeListener != null) {
					changeListener.onKeyboardChanged(KEYBOARD_HIDE);
				}
			} else {
				skipNextLayout = false;
			}
		}

		if (delayActive) {
			frameCounter++;
			if (frameCounter > delayFrames) {
				if (changeListener != null) {
					changeListener.onKeyboardChanged(KEYBOARD_HIDE);
				}
				delayActive = false;
				frameCounter = 0;
			}
		}
	}

	public void setOnKeyboardChangeListener(final View watchedView, final OnKeyboardChangeListener changeListener) {
		this.changeListener = changeListener;
		this.watchedView = watchedView;
	}

	public interface OnKeyboardChangeListener {
		void onKeyboardChanged(int status);
	}
}
