package com.obsarex.baselib.widget.swiperecycler;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder whose subclasses' @BindView fields are bound on construction.
 */
public class BaseViewHolder extends SwipeRecyclerViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
