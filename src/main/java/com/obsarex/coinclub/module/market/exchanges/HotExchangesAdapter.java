/*
 * Supplies the cells of the hot exchanges grid: each item is shown as the hot item layout wrapped
 * in a HotViewHolder, and binding leaves that view as inflated, so the item values do not change
 * what is shown.
 */
package com.obsarex.coinclub.module.market.exchanges;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;

public class HotExchangesAdapter extends BaseRecyclerAdapter<Object> {

    public HotExchangesAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolderC(View convertView, int viewType, ViewGroup parent) {
        return new HotViewHolder(convertView);
    }

    /**
     * Holds only the item view; it adds no fields of its own.
     */
    static class HotViewHolder extends BaseViewHolder {

        public HotViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {

    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_add_exchanges_hot_item;
    }
}
