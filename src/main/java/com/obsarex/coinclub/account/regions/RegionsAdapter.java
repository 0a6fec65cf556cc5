/*
 * Adapter for the region index list. It inflates account_regions_item for every row and wraps each
 * row in ViewHolder. bindViewHolderC writes each region's getValue(), the name with its country
 * code in parentheses, into regionCode. The row's letter view goes to the base class through
 * getLetterView.
 */
package com.obsarex.coinclub.account.regions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.common.indexbar.IndexAdapter;
import com.obsarex.common.indexbar.widget.IndexBar;

public class RegionsAdapter extends IndexAdapter<Region> {

    /**
     * Package-private, and RegionsActivity builds it with the index bar from its layout.
     */
    RegionsAdapter(Context context, IndexBar indexBar) {
        super(context, indexBar);
    }

    @Override
    protected void bindViewHolderC(IndexBarViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // data is the base class's list, indexed by adapter position.
        Region item = data.get(position);
        viewHolder.regionCode.setText(item.getValue());
    }

    @Override
    protected SwipeRecyclerViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.account_regions_item;
    }

    static class ViewHolder extends IndexBarViewHolder {
        @BindView(R.id.letterView)
        TextView letterView;
        @BindView(R.id.region_code)
        TextView regionCode;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public TextView getLetterView() {
            // Returns the bound letter TextView for the base class to use.
            return letterView;
        }
    }
}
