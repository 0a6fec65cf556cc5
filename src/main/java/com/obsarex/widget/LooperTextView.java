/*
 * Cycles through a list of strings using two stacked text views that trade places with vertical
 * slide animations. setTipList resets the index, fills one view and calls switchTips, which fills
 * the other view, starts both animations and brings one view to the front. Each animation waits
 * three seconds and then runs for one. The end of slideOutAnimation calls switchTips again, so the
 * cycle keeps repeating on its own. tipIndex picks the next string, and its parity decides which
 * view is refilled.
 */
package com.obsarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obsarex.baselib.R;
import com.obsarex.baselib.util.Logger;

import java.util.List;
import java.util.Random;

/**
 * 轮播提示自定义view
 */

public class LooperTextView extends FrameLayout {
	private TextView primaryTip;
	private TextView secondaryTip;
	/**
	 * Grows by one for each string shown and is never wrapped; getNextTip reduces it modulo the
	 * list size, so with three strings index 4 gives string 1.
	 */
	private int tipIndex = 0;
	private List<String> tips;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	private static String textColor = "#FFDEE3EB";
	private Drawable startIcon;
	private Drawable endIcon;
	private long lastSwitchTime;
	int tipColor;


	private Drawable loadIcon(int drawableId) {
		Drawable drawable = getResources().getDrawable(drawableId);
		// The bounds are 10 px smaller in each dimension than the drawable's minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth() - 10, drawable.getMinimumHeight() - 10);
		return drawable;
	}

	private Animation createSlideAnimation(float fromY, float toY) {
		// Moves the view only vertically, by multiples of its own height, from fromY to toY.
		final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(1000);
		animation.setStartOffset(3000);
		animation.setInterpolator(new DecelerateInterpolator());
		return animation;
	}

	public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
		initAnimations();
	}

	private void initViews() {
		startIcon = loadIcon(R.mipmap.ic_launcher);
		endIcon = loadIcon(R.mipmap.ic_launcher);
		primaryTip = createTipView();
		secondaryTip = createTipView();
		addView(secondaryTip);
		addView(primaryTip);
	}

	private void showNextTip(TextView tipView, int color) {
		Random random = new Random();
		boolean showStartIcon = random.nextBoolean();
		// Any compound drawables are cleared first. If no string is available, the text and colour
		// stay as they were.
		tipView.setCompoundDrawables(null, null,
				null, null);
		final String nextTip = getNextTip();
		if (!TextUtils.isEmpty(nextTip)) {
			tipView.setText(nextTip);
			tipView.setTextColor(color);
		}
	}

	public static boolean isListEmpty(List sourceList) {
		return !(sourceList != null && !sourceList.isEmpty());
	}

	private TextView createTipView() {
		TextView tipView = new TextView(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
		tipView.setLayoutParams(layoutParams);
		tipView.setCompoundDrawablePadding(10);
		tipView.setGravity(Gravity.CENTER_VERTICAL);
		tipView.setLines(2);
		tipView.setEllipsize(TextUtils.TruncateAt.END);
		tipView.setTextColor(Color.parseColor(textColor));
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		return tipView;
	}

	public LooperTextView(Context context) {
		super(context);
		initViews();
		initAnimations();
	}

	public LooperTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		initAnimations();
	}

	private void initAnimations() {
		// slideInAnimation lifts a view one height up from its place; slideOutAnimation brings a
		// view in from one height below.
		slideInAnimation = createSlideAnimation(0.0f, -1.0f);
		slideOutAnimation = createSlideAnimation(1.0f, 0.0f);
		slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(final Animation animation) {
			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				onSlideFinished();
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {
			}
		});
	}

	private void onSlideFinished() {
		// An animation end that comes within one second of the last switch is ignored.
		if (System.currentTimeMillis() - lastSwitchTime < 1000) {
			return;
		}
		lastSwitchTime = System.currentTimeMillis();
		switchTips();
	}

	private void switchTips() {
		final TextView viewToBeFront;
		// After setTipList with four strings, the first showNextTip takes index 0 and leaves
		// tipIndex at 1. The odd branch then fills secondaryTip with string 1. On the next
		// animation end tipIndex is 2, so primaryTip gets string 2.
		if (tipIndex % 2 == 0) {
			showNextTip(primaryTip, tipColor);
			secondaryTip.startAnimation(slideInAnimation);
			primaryTip.startAnimation(slideOutAnimation);
			viewToBeFront = secondaryTip;
		} else {
			showNextTip(secondaryTip, tipColor);
			primaryTip.startAnimation(slideInAnimation);
			secondaryTip.startAnimation(slideOutAnimation);
			viewToBeFront = primaryTip;
		}
		bringChildToFront(viewToBeFront);
	}

	private String getNextTip() {
		// A null or empty list yields null without advancing tipIndex, so switchTips keeps taking
		// the same branch.
		if (isListEmpty(tips)) {
			return null;
		}
		return tips.get(tipIndex++ % tips.size());
	}

	public void setTipList(List<String> tips, int tipColor) {
		this.tips = tips;
		this.tipColor = tipColor;
		Logger.info("setTipList:" + tips.size());
		tipIndex = 0;
		showNextTip(primaryTip, tipColor);
		switchTips();
	}
}
