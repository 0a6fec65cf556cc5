package com.obsarex.baselib.widget.swiperecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of any row of a SwipeRecyclerView: its header and status rows, and (as BaseViewHolder)
 * the adapter's rows.
 */
public class SwipeRecyclerViewHolder extends RecyclerView.ViewHolder {

    public SwipeRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
