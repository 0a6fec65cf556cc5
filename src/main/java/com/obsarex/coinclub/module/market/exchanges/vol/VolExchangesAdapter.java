/*
 * Lists exchanges as ranked rows. It supplies the row layout and a ViewHolder to
 * BaseRecyclerAdapter, and fills each row from the Exchange at that position: logo, rank, name,
 * 24h volume and a colored 24h volume change badge.
 */
package com.obsarex.coinclub.module.market.exchanges.vol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.market.Exchange;

public class VolExchangesAdapter extends BaseRecyclerAdapter<Exchange> {


    VolExchangesAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolderC(View v, int viewType, ViewGroup parent) {
        return new ViewHolder(v);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_exchange_vol_item;
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {
        Context context = baseHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) baseHolder;
        Exchange item = data.get(position);
        ImageLoader.loadSquarePicture(context,holder.icon, item.getBanner());
        // The rank counts from 1 by list position, so position 0 shows "1". It follows list order
        // and is not read from the Exchange.
        holder.index.setText(String.valueOf(position + 1));
        holder.name.setText(item.getName());
        holder.volume.setText(String.format(context.getString(R.string.price_form_),
                FormatUtils.formatCompact(item.getVolume_24h())));
        // The badge follows the sign of the change. Positive adds "+" and uses green; negative
        // keeps the number's own minus and uses red; exactly zero shows "0.0%" on gray. For
        // example, -2 takes the red branch. Each branch sets both text and background, because a
        // recycled holder still shows the previous row's badge.
        if (item.getPercentChangeVolume24h() > 0) {
            holder.change.setText("+" + FormatUtils.trimZeros(item.getPercentChangeVolume24h()) + "%");
            holder.change.setBackgroundResource(R.drawable.market_corner_bg_green);
        } else if (item.getPercentChangeVolume24h() < 0) {
            holder.change.setText(FormatUtils.trimZeros(item.getPercentChangeVolume24h()) + "%");
            holder.change.setBackgroundResource(R.drawable.market_corner_bg_red);
        } else {
            holder.change.setText("0.0%");
            holder.change.setBackgroundResource(R.drawable.market_corner_bg_gray);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.index)
        TextView index;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.volume)
        TextView volume;
        @BindView(R.id.change)
        TextView change;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
