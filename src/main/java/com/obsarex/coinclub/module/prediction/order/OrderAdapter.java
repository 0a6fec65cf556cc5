/*
 * Renders the user's prediction orders. Each row shows the bullish or bearish view, pair,
 * interval, start and end times, start and end prices, amount and bonus. Below that it shows
 * either a result badge or a live countdown. Forecast "200" means success and "500" means failure.
 * Any other forecast is treated as pending and shows the time left until getEtime, or a processing
 * text once that time has passed. OrderFragment notifies this adapter every second, so
 * bindViewHolderC runs repeatedly and recomputes the countdown each time.
 */
package com.obsarex.coinclub.module.prediction.order;

import android.annotation.SuppressLint;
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

public class OrderAdapter extends BaseRecyclerAdapter<PredictionOrder> {

    private OrderFragment fragment;

    @SuppressLint("HandlerLeak")
    OrderAdapter(Context context, OrderFragment fragment) {
        super(context);

        this.fragment = fragment;
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.prediction_order_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int width, ViewGroup group) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holderr, int position) {
        Context context = holderr.itemView.getContext();
        ViewHolder holder = (ViewHolder) holderr;
        PredictionOrder order = data.get(position);

        // Status 1 is bullish. Any other status is bearish.
        if (order.getStatus() == 1) {
            holder.viewpoint.setText(context.getString(R.string.bullish));
            holder.viewpoint.setBackgroundResource(R.drawable.prediction_order_bullish_bg);
        } else {
            holder.viewpoint.setText(context.getString(R.string.bearish));
            holder.viewpoint.setBackgroundResource(R.drawable.prediction_order_bearish_bg);
        }
        holder.pair.setText(order.getMarketPair());

        // Each resource string is a format string that takes exactly one argument.
        holder.cycle.setText(String.format(context.getString(R.string.cycle_form), order.getIntervals()));
        holder.startTime.setText(String.format(context.getString(R.string.start_time_form), FormatUtils.formatDate(order.getCtime(), "yyyy/MM/dd HH:mm:ss")));
        holder.endTime.setText(String.format(context.getString(R.string.end_time_form), FormatUtils.formatDate(order.getEtime(), "yyyy/MM/dd HH:mm:ss")));
        holder.startPrice.setText(String.format(context.getString(R.string.start_price_form), FormatUtils.formatSmallNumber(order.getOldPrice())));
        holder.endPrice.setText(String.format(context.getString(R.string.end_price_form), FormatUtils.formatSmallNumber(order.getNewPrice())));
        holder.amount.setText(String.format(context.getString(R.string.amount_form), FormatUtils.formatSmallNumber(order.getPriceCcu())));
        holder.bonus.setText(String.format(context.getString(R.string.bonus_form), FormatUtils.formatSmallNumber(order.getBouns())));

        // The forecast codes are compared as strings, and the literal is on the left, so a null
        // forecast falls through to the pending branch.
        if ("200".equals(order.getForecast())) {
            holder.result.setText(context.getString(R.string.success_prediction));
            holder.result.setBackgroundResource(R.drawable.prediction_order_success_bg);
            // The colours are ARGB values: opaque white on the success badge, opaque grey on the
            // failure badge.
            holder.result.setTextColor(0xFFFFFFFF);
            holder.result.setVisibility(View.VISIBLE);
            // The countdown is cleared so a recycled row does not keep the countdown text of a
            // pending order.
            holder.countdown.setText("");
        } else if ("500".equals(order.getForecast())) {
            holder.result.setText(context.getString(R.string.failure_prediction));
            holder.result.setBackgroundResource(R.drawable.prediction_order_failure_bg);
            holder.result.setTextColor(0xFF6F6F6F);
            holder.result.setVisibility(View.VISIBLE);
            holder.countdown.setText("");
        } else {
            // The result badge is hidden because pending rows reuse views that may have shown a
            // result.
            holder.result.setVisibility(View.GONE);

            long time = System.currentTimeMillis();
            // This is the number of milliseconds until the end time. For example, an end time
            // 90,500 ms from now gives 90500, which shows as 00:01:30.
            long countDown = order.getEtime() - time;
            if (countDown > 0) {
                // countTime is recomputed from the clock on every bind. counting is kept on the
                // order itself, so the flag survives rebinds and view recycling.
                order.countTime =  countDown;
                if (order.counting) {
                    // After the first bind, one extra second is subtracted. For example, a first
                    // bind at 90500 shows 00:01:30. A bind one second later gets 89500, subtracts
                    // 1000 to get 88500, and shows 00:01:28.
                    order.countTime -= 1000;
                }
                order.counting = true;
                holder.countdown.setText(String.format(context.getString(R.string.countdown_form),
                        formatDuration(order.countTime)));
            } else {
                // Once the end time has passed, the row shows the processing text, and counting
                // resets so a later positive countdown starts without the extra second.
                holder.countdown.setText(context.getString(R.string.order_processing));
                order.counting = false;
            }
        }
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds using integer division and
     * remainder, and pads each unit to two digits. Days appear only when there is at least one.
     * For example, 90061000 gives 1 day with 3661000 left, which is 1 hour, 1 minute and 1 second,
     * so the result is "01 days 01:01:01".
     */
    private String formatDuration(long duration) {
        long day = duration / 86400000;
        long remain = duration % 86400000;

        long hour = remain / 3600000;
        remain = remain % 3600000;

        long minute = remain / 60000;
        remain = remain % 60000;

        long second = remain / 1000;

        StringBuilder sb = new StringBuilder();
        // The days prefix is left out entirely when it is zero, and the " days " suffix is fixed
        // text, not a resource.
        if (day > 0) {
            if (day < 10) {
                sb.append(0);
            }
            sb.append(day).append(" days ");
        }
        if (hour > 0) {
            if (hour < 10) {
                sb.append(0);
            }
            sb.append(hour);
            sb.append(":");
        } else {
            // A zero hour still prints "00:", so the output always has at least the hh:mm:ss form.
            sb.append("00:");
        }
        if (minute > 0) {
            if (minute < 10) {
                sb.append(0);
            }
            sb.append(minute);
            sb.append(":");
        } else {
            sb.append("00:");
        }
        // Seconds are always printed, so 0 ms gives "00:00:00".
        if (second < 10) {
            sb.append(0);
        }
        sb.append(second);
        return sb.toString();
    }

    /**
     * These fields are assigned by OrderAdapter$ViewHolder_ViewBinding from the order item layout.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.viewpoint)
        TextView viewpoint;
        @BindView(R.id.countdown)
        TextView countdown;
        @BindView(R.id.pair)
        TextView pair;
        @BindView(R.id.cycle)
        TextView cycle;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.start_price)
        TextView startPrice;
        @BindView(R.id.end_price)
        TextView endPrice;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.result)
        TextView result;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
