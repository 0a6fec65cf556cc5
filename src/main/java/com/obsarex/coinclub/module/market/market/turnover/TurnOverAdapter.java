/*
 * Fills each row of the turnover list from a MarketCap item. The base adapter inflates
 * market_turnover_item for every view type and wraps it in ViewHolder. It then calls
 * bindViewHolderC with a position into its data list, which sets the icon, the rank with market
 * cap, the symbol, the volume, the price and a derived turnover percentage.
 */
package com.obsarex.coinclub.module.market.market.turnover;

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
import com.obsarex.coinclub.model.market.MarketCap;

public class TurnOverAdapter extends BaseRecyclerAdapter<MarketCap> {

    public TurnOverAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_turnover_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View v, int viewType, ViewGroup parent) {
        return new ViewHolder(v);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder vh, int position) {
        Context context = vh.itemView.getContext();
        final ViewHolder viewHolder = (ViewHolder) vh;
        // data is the base adapter's item list, and position must lie within its bounds.
        final MarketCap item = data.get(position);

        ImageLoader.loadSquarePicture(context, viewHolder.icon, item.getBanner());

        ImageLoader.loadSquarePicture(context, viewHolder.icon, item.getBanner());

        // market_cap_form takes two arguments in this order: the rank, then the compact market
        // cap, so the string resource must keep that placeholder order.
        viewHolder.marketCap.setText(String.format(context.getString(R.string.market_cap_form), item.getCmcRank(), FormatUtils.formatCompact(item.getMarketCap())));
        viewHolder.symbol.setText(item.getSymbol());
        viewHolder.supply.setText(String.format(context.getString(R.string.vol_form), FormatUtils.formatCompact(item.getVolume())));
        viewHolder.price.setText(String.format(context.getString(R.string.price_form_), FormatUtils.formatCompact(item.getPrice())));

        // Turnover: volume as a percentage of price * circulating supply
        double denominator = item.getPrice() * item.getCirculatingSupply();
        // Example: volume 5,000,000, price 2 and circulating supply 10,000,000 give a denominator
        // of 20,000,000 and a turnover of 25, shown as "25%". A zero or negative denominator gives
        // 0 instead of a division by zero.
        double turnover = denominator > 0 ? (item.getVolume() * 100) / denominator : 0;
        viewHolder.turnover.setText(FormatUtils.trimZeros(turnover) + "%");
    }

    /**
     * The fields are package-private so that the binding class in the same package can assign
     * them.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.market_cap)
        TextView marketCap;
        @BindView(R.id.symbol)
        TextView symbol;
        @BindView(R.id.supply)
        TextView supply;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.turnover)
        TextView turnover;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
