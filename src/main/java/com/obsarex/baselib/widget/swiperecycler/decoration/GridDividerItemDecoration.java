/*
 * Sizes and draws dividers around grid cells: getItemOffsets reserves space for them, and onDraw
 * paints into that space beneath the cells. Both use lastInRow, so a vertical divider's gap and
 * its drawing always appear together. Outside a GridLayoutManager every cell counts as last in its
 * row, so only horizontal dividers show.
 */
package com.obsarex.baselib.widget.swiperecycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid dividers: the horizontal drawable below each cell and the vertical one right of each cell
 * but the last of its row.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable dividerH;
    private final Drawable dividerV;

    public GridDividerItemDecoration(Context context, int dividerHResId, int dividerVResId) {
        dividerH = ContextCompat.getDrawable(context, dividerHResId);
        dividerV = ContextCompat.getDrawable(context, dividerVResId);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private static boolean lastInRow(View view, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // A cell ends its row when its spans reach the span count: with 3 spans, a cell at
            // index 2 of size 1 gives 3, so it is last.
            return lp.getSpanIndex() + lp.getSpanSize() >= spanCount(parent);
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Right offset for the vertical divider, and a bottom offset for the horizontal one under
        // every cell, the last row included.
        outRect.set(0, 0, lastInRow(view, parent) ? 0 : dividerV.getIntrinsicWidth(), dividerH.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            // The horizontal line is widened by the vertical divider's width, so the corner where
            // the two meet is filled.
            int right = child.getRight() + (lastInRow(child, parent) ? 0 : dividerV.getIntrinsicWidth());
            int bottom = child.getBottom();
            dividerH.setBounds(left, bottom, right, bottom + dividerH.getIntrinsicHeight());
            dividerH.draw(c);
            if (!lastInRow(child, parent)) {
                dividerV.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerV.getIntrinsicWidth(), bottom);
                dividerV.draw(c);
            }
        }
    }
}
