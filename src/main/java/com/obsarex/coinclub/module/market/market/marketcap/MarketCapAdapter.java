/*
 * Binds market-cap items to list rows. Each row shows an icon, rank with compact market cap,
 * symbol, volume, price and a colored 1-hour change badge. It can also show a star for adding the
 * item to a watch list. The adapter acts as its own action handler: each bind registers the star
 * with ACTION_WATCH, and a tap reaches onItemAction. There a logged-in user's tap sends a watch or
 * unwatch call. On success it flips the item's isWatch flag and rebinds the row.
 */
package com.obsarex.coinclub.module.market.market.marketcap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.market.MarketCap;

public class MarketCapAdapter extends BaseRecyclerAdapter<MarketCap> implements BaseRecyclerAdapter.ActionHandler<MarketCap>{

    /**
     * The one-argument constructor keeps the star visible. The second constructor lets the caller
     * hide it.
     */
    private boolean showStar = true;

    public MarketCapAdapter(Context context) {
        super(context);
        // Without this, star taps registered in bind would have no handler to reach.
        setActionHandler(this);
    }

    public MarketCapAdapter(Context context, boolean showStar){
        super(context);
        this.showStar = showStar;
        setActionHandler(this);
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_marketcap_item;
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        ViewHolder viewHolder = (ViewHolder) holder;
        MarketCap marketCap = data.get(position);

        ImageLoader.loadSquarePicture(context, viewHolder.icon, marketCap.getBanner());
        // market_cap_form receives the rank and the compact market cap, in that order.
        viewHolder.marketCap.setText(
                String.format(context.getString(R.string.market_cap_form), marketCap.getCmcRank(), FormatUtils.formatCompact(marketCap.getMarketCap()))
        );
        viewHolder.symbol.setText(marketCap.getSymbol());
        viewHolder.supply.setText(
                String.format(context.getString(R.string.vol_form), FormatUtils.formatCompact(marketCap.getVolume()))
        );
        viewHolder.price.setText(
                String.format(context.getString(R.string.price_form_), FormatUtils.formatSmallNumber(marketCap.getPrice()))
        );
        // Green for positive, red for negative, gray for exactly zero. Only positive values get a
        // "+" prefix.
        if(marketCap.getPercent_change_1h() > 0){
            viewHolder.change.setText("+" + FormatUtils.trimZeros(marketCap.getPercent_change_1h()) + "%");
            viewHolder.change.setBackgroundResource(R.drawable.market_corner_bg_green);
        }else if(marketCap.getPercent_change_1h() < 0){
            viewHolder.change.setText(FormatUtils.trimZeros(marketCap.getPercent_change_1h()) + "%");
            viewHolder.change.setBackgroundResource(R.drawable.market_corner_bg_red);
        }else{
            viewHolder.change.setText("0.0%");
            viewHolder.change.setBackgroundResource(R.drawable.market_corner_bg_gray);
        }

        // Any non-zero isWatch counts as watched.
        if(marketCap.getIsWatch() == 0){
            viewHolder.star.setSelected(false);
        }else{
            viewHolder.star.setSelected(true);
        }

        if(showStar){
            viewHolder.star.setVisibility(View.VISIBLE);
        }else{
            viewHolder.star.setVisibility(View.GONE);
        }

        // The position and item are captured at bind time and come back to onItemAction when the
        // star is tapped.
        registerItemAction(ACTION_WATCH, viewHolder.star, position, marketCap);

    }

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

        @BindView(R.id.change)
        TextView change;

        @BindView(R.id.star)
        ImageView star;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //-----------------button actions-----------------
    static final String ACTION_WATCH = "ACTION_WATCH";

    @Override
    public void onItemAction(String actionId, View actionView, int position, MarketCap data) {
        switch (actionId) {
            case ACTION_WATCH:
                // When checkLogin returns false, nothing is sent and the star keeps its state.
                if(!MyApplication.checkLogin()){
                    return;
                }

                // operate is 1 when the star is unselected, a request to watch, and 2 when it is
                // already selected.
                int operate = 1;
                if(actionView.isSelected()){
                    operate = 2;
                }

                ServiceFactory.create(MarketApi.class)
                        .watchToken(MyApplication.getUserInfo().getUserId(), data.getTokenInfo().getId(), operate)
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(actionView))
                        .subscribe(model -> {
                            // The new state is the reverse of the star's current selection. It is
                            // stored in isWatch, and notifyItemChanged rebinds the row, which sets
                            // the star from that value.
                            boolean selected = !actionView.isSelected();
                            data.setIsWatch(selected ? 1 : 0);
                            // The error handler is empty, so a failed call leaves isWatch and the
                            // star unchanged.
                            notifyItemChanged(position);
                        }, error -> {

                        });
                break;
        }

    }
}
