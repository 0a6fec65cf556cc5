/*
 * Supplies the cells of the reorderable selected-exchanges grid, using the selected item layout
 * wrapped in a SelectedViewHolder. As an ItemTouchCallback.ItemTouchAdapter it receives drag moves
 * and dismissals from the touch callback, changes the base adapter's data list to match and
 * notifies the RecyclerView of the same positions, so the list order always follows what the user
 * sees.
 */
package com.obsarex.coinclub.module.market.exchanges;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.baselib.widget.swiperecycler.touch.ItemTouchCallback;
import com.obsarex.coinclub.R;

import java.util.Collections;

public class SelectedExchangesAdapter extends BaseRecyclerAdapter<Object> implements ItemTouchCallback.ItemTouchAdapter {
    public SelectedExchangesAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolderC(View convertView, int viewType, ViewGroup parent) {
        return new SelectedViewHolder(convertView);
    }

    /**
     * Holds only the item view; it adds no fields of its own.
     */
    static class SelectedViewHolder extends BaseViewHolder {
        public SelectedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseViewHolder, int position) {

    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_add_exchanges_selected_item;
    }

    @Override
    public void onItemDismiss(int position) {
        // The list changes before the notification so the RecyclerView sees the new size; position
        // must be in 0..size-1 or remove throws.
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves by adjacent swaps, shifting the items in between. Data indices are the adapter
        // positions (the grid has no header): moving 5 to 7 swaps 5↔6, then 6↔7.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // One move notification covers the whole shift, since every item between the two positions
        // moved by one place; equal positions swap nothing.
        notifyItemMoved(fromPosition, toPosition);
    }
}
