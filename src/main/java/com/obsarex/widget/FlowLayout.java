/*
 * Lays children out left to right and starts a new row when the next child, margins included,
 * would pass the available width. onMeasure splits the children into rows, storing them in lines
 * and each row's height in lineHeights. onLayout then walks those two parallel lists, so it
 * depends on a measure pass having run first.
 */
package com.obsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 按行排列子View，超出宽度时换行显示
 */

public class FlowLayout extends ViewGroup {

	/**
	 * Index i here matches index i in lineHeights, which holds that row's tallest child plus its
	 * vertical margins.
	 */
	private List<List<View>> lines = new ArrayList<>();
	private List<Integer> lineHeights = new ArrayList<>();

	public FlowLayout(final Context context) {
		this(context, null);
	}

	public FlowLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The casts in both passes need every child's params to be MarginLayoutParams, so inflated
	 * children get that type.
	 */
	@Override
	public LayoutParams generateLayoutParams(final AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();

		final int linesSize = lines.size();
		for (int lineHeightIndex = 0; lineHeightIndex < linesSize; lineHeightIndex++) {
			int lineHeight = lineHeights.get(lineHeightIndex);
			final List<View> line = lines.get(lineHeightIndex);
			for (int lineViewIndex = 0, size = line.size(); lineViewIndex < size; lineViewIndex++) {
				final View child = line.get(lineViewIndex);
				final MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
				// Each child sits at its row's top plus its own top margin; a shorter child is not
				// centred in a taller row.
				int childLeft = left + params.leftMargin;
				int childTop = top + params.topMargin;
				int childRight = childLeft + child.getMeasuredWidth();
				int childBottom = childTop + child.getMeasuredHeight();
				child.layout(childLeft, childTop, childRight, childBottom);
				left += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
			}
			left = getPaddingLeft();
			top += lineHeight;
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		lines.clear();
		lineHeights.clear();

		int width = 0;
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int height = 0;
		int lineWidth = 0;
		int maxLineHeight = 0;
		List<View> line = new ArrayList<>();

		{
			height = getPaddingTop() + getPaddingBottom();
			width = 0 - getPaddingLeft() - getPaddingRight();

			for (int childIndex = 0, childCount = getChildCount(); childIndex < childCount; childIndex++) {
				final View child = getChildAt(childIndex);
				// measureChild takes this layout's padding into account but not the child's
				// margins; the margins are added to the measured size just below.
				measureChild(child, widthMeasureSpec, heightMeasureSpec);

				final MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
				int marginSpace = params.leftMargin + params.rightMargin;
				int childWidth = child.getMeasuredWidth() + marginSpace;
				marginSpace = params.topMargin + params.bottomMargin;
				int childHeight = child.getMeasuredHeight() + marginSpace;
				// With 300 px free, children of 120, 120 and 100 make a first row of 240; then 340
				// > 300, so the 100 starts row two. A first child wider than the space also lands
				// here and records an empty row of height 0.
				if (lineWidth + childWidth > widthSize) {
					width = Math.max(lineWidth, widthSize);
					height += maxLineHeight;
					lineHeights.add(maxLineHeight);
					lines.add(line);
					line = new ArrayList<>();
					line.add(child);
					lineWidth = 0 + childWidth;
					maxLineHeight = childHeight;
				} else {
					maxLineHeight = Math.max(maxLineHeight, childHeight);
					lineWidth += childWidth;
					line.add(child);
				}
				// The last child closes the open row, whether it just started that row or joined
				// the current one.
				if (childIndex == childCount - 1) {
					lines.add(line);
					width = Math.max(childWidth, width);
					height += maxLineHeight;
					lineHeights.add(maxLineHeight);
				}
			}
		}
		// The spec sizes are used outright only when both dimensions are exact.
		if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
			width = widthSize;
			height = heightSize;
		}

		// The size set by the super call acts as a floor, so the negative padding-based start
		// value is never used when there are no children.
		width = Math.max(getMeasuredWidth(), width);
		height = Math.max(getMinimumHeight(), height);
		setMeasuredDimension(width, height);
	}

}
