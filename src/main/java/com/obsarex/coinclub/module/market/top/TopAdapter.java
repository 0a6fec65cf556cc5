/*
 * Shows a list of strings as text rows and colors one row as selected. bindViewHolderC reads each
 * row's string from the base adapter's data, and setSelectedPosition moves the highlight.
 * itemLayoutResourceId and createViewHolderC supply the market_top_item layout and the ViewHolder
 * for each row.
 */
package com.obsarex.coinclub.module.market.top;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;

public class TopAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, since both the old and the new selected row must change color.
        notifyDataSetChanged();
    }

    public TopAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        String item = data.get(position);
        holder.tv.setText(item);
        holder.tv.setTextColor(selectedPosition == position ? 0xff8371eb : 0xffb0b8ca);
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_top_item;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
