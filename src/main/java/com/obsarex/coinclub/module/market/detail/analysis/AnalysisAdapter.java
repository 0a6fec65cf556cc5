/*
 * List adapter for the volume breakdowns: each Analysis item becomes either a header row or a
 * percentage row, inflated from market_detail_analysis_item, with the nested holder supplying the
 * views.
 */
package com.obsarex.coinclub.module.market.detail.analysis;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.model.market.detail.Analysis;

public class AnalysisAdapter extends BaseRecyclerAdapter<Analysis> {
    public AnalysisAdapter(Context context) {
        super(context);
    }

    /**
     * Both branches set every visibility and text colour, because holders are reused and a data
     * row bound after a header would otherwise keep the hidden dot and the header's text colour. A
     * new oval drawable in the item's colour is built on each bind.
     */
    @Override
    protected void bindViewHolderC(BaseViewHolder viewHolder, int position) {
        viewHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) viewHolder;
        Analysis item = data.get(position);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(item.getColor());
        holder.icon.setBackground(drawable);
        holder.name.setText(item.getName());
        if (item.isTitle()) {
            holder.value.setText(item.getValue());
            holder.icon.setVisibility(View.GONE);
            holder.margin.setVisibility(View.VISIBLE);
            holder.name.setTextColor(item.getColor());
            holder.value.setTextColor(item.getColor());
        } else {
            // Data rows add a percent sign, so a value of "12.5" shows as "12.5%"; header values
            // are shown as they are.
            holder.value.setText(String.format("%s%%", item.getValue()));
            holder.icon.setVisibility(View.VISIBLE);
            holder.margin.setVisibility(View.GONE);
            holder.name.setTextColor(-9406833);
            holder.value.setTextColor(-9406833);
        }
    }

    @Override
    protected BaseViewHolder createViewHolderC(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_detail_analysis_item;
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.icon)
        View icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.margin)
        View margin;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
