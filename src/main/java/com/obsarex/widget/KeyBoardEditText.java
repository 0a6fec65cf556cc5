/*
 * Edit text that passes a Back key release to an optional listener before the input method handles
 * it.
 */
package com.obsarex.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class KeyBoardEditText extends AppCompatEditText {

	OnKeyBoardHideListener hideListener;

	public KeyBoardEditText(Context context) {
		super(context);
	}

	public KeyBoardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyBoardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			// The super call runs before the listener so the default pre-IME handling still
			// happens.
			super.onKeyPreIme(keyCode, event);
			if (null != hideListener) {
				hideListener.onKeyBoardHide(keyCode, event);
			}
			// Returning false lets the event continue, so the input method still receives Back
			// after the listener has run.
			return false;
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public void setOnKeyBoardHideListener(OnKeyBoardHideListener hideListener) {
		this.hideListener = hideListener;
	}

	public interface OnKeyBoardHideListener {
		void onKeyBoardHide(int keyCode, KeyEvent event);
	}
}
