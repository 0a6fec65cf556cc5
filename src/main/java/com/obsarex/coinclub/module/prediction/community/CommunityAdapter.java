/*
 * Renders community prediction orders as list rows. Each row shows the creation time, market pair,
 * bullish or bearish view, amount and k-line interval. The base adapter inflates the layout given
 * by itemLayoutResourceId. createViewHolderC wraps the view, and bindViewHolderC fills it from the
 * order at that index in data.
 */
package com.obsarex.coinclub.module.prediction.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.prediction.PredictionOrder;

public class CommunityAdapter extends BaseRecyclerAdapter<PredictionOrder> {

    CommunityAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.prediction_communtiy_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int width, ViewGroup group) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holderr, int position) {
        Context context = holderr.itemView.getContext();
        ViewHolder holder = (ViewHolder) holderr;
        // position is used directly as an index into data.
        PredictionOrder order = data.get(position);

        // Only the time of day is shown, with no date.
        holder.time.setText(FormatUtils.formatDate(order.getCtime(), "HH:mm:ss"));
        holder.pair.setText(order.getMarketPair());

        // Only status 1 counts as bullish. Every other value, including 0 or an unknown code, is
        // shown as bearish.
        if (order.getStatus()==1) {
            holder.viewpoint.setText(context.getString(R.string.bullish));
            holder.viewpoint.setBackgroundResource(R.drawable.prediction_bullish_circle_bg);
        } else {
            holder.viewpoint.setText(context.getString(R.string.bearish));
            holder.viewpoint.setBackgroundResource(R.drawable.prediction_bearish_circle_bg);
        }

        // The price cell shows getPriceCcu through formatSmallNumber, not a market price.
        holder.price.setText(FormatUtils.formatSmallNumber(order.getPriceCcu()));
        holder.klineTime.setText(order.getIntervals());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.pair)
        TextView pair;
        @BindView(R.id.viewpoint)
        TextView viewpoint;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.kline_time)
        TextView klineTime;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
