/*
 * Shows one row per MarketPair in the market detail list. itemLayoutResourceId names the row
 * layout, createViewHolderC wraps each row view in a ViewHolder whose fields are filled through
 * @BindView, and bindViewHolderC reads the pair at the given position from the base adapter's data
 * list and writes its exchange banner, name, pair text and formatted price into that holder.
 */
package com.obsarex.coinclub.module.market.detail.markets;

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

public class MarketsAdapter extends BaseRecyclerAdapter<MarketPair> {

    public MarketsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolderC(View convertView, int viewType, ViewGroup parent) {
        return new ViewHolder(convertView);
    }

    /**
     * Holds the four views of one row; they stay null until bound and are reused for whichever
     * pair the row shows next.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.pair)
        TextView pair;

        @BindView(R.id.price)
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {
        Context context = baseHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) baseHolder;
        // Position indexes the base adapter's data list directly.
        MarketPair pair = data.get(position);
        // getExchangeInfo() must not return null for any pair, or this line throws a
        // NullPointerException.
        ImageLoader.loadSquarePicture(context, holder.icon, pair.getExchangeInfo().getBanner());
        holder.name.setText(pair.getName());
        holder.pair.setText(pair.getMarketPair());
        // The price string resource is the format pattern, and the output of
        // FormatUtils.formatSmallNumber fills its placeholder.
        holder.price.setText(String.format(context.getString(R.string.price_form_), FormatUtils.formatSmallNumber(pair.getPrice())));
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_detail_markets_item;
    }
}
