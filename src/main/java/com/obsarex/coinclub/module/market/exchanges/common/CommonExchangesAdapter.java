/*
 * Lists the trading pairs of one exchange. It gives BaseRecyclerAdapter the row layout and a
 * ViewHolder. Each row is then filled from the MarketPair at that position in data: icon, coin
 * name, base symbol, volumes and price.
 */
package com.obsarex.coinclub.module.market.exchanges.common;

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
import com.obsarex.coinclub.model.market.MarketPair;

public class CommonExchangesAdapter extends BaseRecyclerAdapter<MarketPair> {

    CommonExchangesAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolderC(View v, int viewType, ViewGroup parent) {
        return new ViewHolder(v);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_exchange_common_item;
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {
        Context context = baseHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) baseHolder;
        // Each pair needs its token info, which supplies both the icon and the second name in the
        // coin line.
        MarketPair item = data.get(position);
        ImageLoader.loadSquarePicture(context,holder.icon, item.getTokenInfo().getBanner());
        holder.marketCoin.setText(String.format(context.getString(R.string.market_coin_form), item.getName(), item.getTokenInfo().getName()));
        holder.symbol.setText(item.getBaseSymbol());
        // Base-currency volume is the quote volume divided by price, and a zero or negative price
        // gives 0 instead of a division. For example, volume24h 5000 at price 2.5 gives 2000.
        double volume = item.getPrice() > 0 ? item.getVolume24h() / item.getPrice() : 0;
        // The volume form gets four values in this order: base volume, base symbol, quote volume,
        // quote symbol.
        holder.supply.setText(
                String.format(
                        context.getString(R.string.market_pair_volume_form),
                        FormatUtils.formatCompact(volume), item.getBaseSymbol(),
                        FormatUtils.formatCompact(item.getVolume24h()), item.getQuoteSymbol()));
        holder.price.setText(String.format(context.getString(R.string.price_form_), FormatUtils.formatSmallNumber(item.getPrice())));
    }

    /**
     * The field names must match the ones the ViewHolder binding class assigns and clears
     * directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.market_coin)
        TextView marketCoin;
        @BindView(R.id.symbol)
        TextView symbol;
        @BindView(R.id.supply)
        TextView supply;
        @BindView(R.id.price)
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
