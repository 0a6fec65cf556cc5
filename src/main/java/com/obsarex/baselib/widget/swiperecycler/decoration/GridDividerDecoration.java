package com.obsarex.baselib.widget.swiperecycler.decoration;

import android.content.Context;

/**
 * The same grid dividers as GridDividerItemDecoration, under the name some screens use.
 */
public class GridDividerDecoration extends GridDividerItemDecoration {

    public GridDividerDecoration(Context context, int dividerHResId, int dividerVResId) {
        super(context, dividerHResId, dividerVResId);
    }
}
