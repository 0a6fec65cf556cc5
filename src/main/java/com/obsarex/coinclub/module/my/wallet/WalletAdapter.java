/*
 * Shows a list of Awards records, one my_wallet_item row each, with a description, a formatted
 * timestamp and an amount labelled with the CCU string. The base adapter inflates the layout named
 * by itemLayoutResourceId and wraps it through createViewHolderC. bindViewHolderC then fills each
 * holder from the base class's data list by position.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.my.wallet.Awards;

public class WalletAdapter extends BaseRecyclerAdapter<Awards> {
    WalletAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.my_wallet_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder viewHolder, int position) {
        Logger.info("WalletAdapter :"+position);
        Context context = viewHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) viewHolder;
        // data is the list held by BaseRecyclerAdapter, and position indexes it directly.
        Awards item = data.get(position);
        holder.name.setText(item.getDescription());
        holder.time.setText(FormatUtils.formatTimestamp(item.getCtime()));
        // Positive awards wrap the trimmed amount in the awards_form format string. Zero or
        // negative awards skip awards_form and show the trimmed number followed by the CCU string.
        // Both branches set the text colour as well as the text, because holders are reused and
        // would otherwise keep the previous row's colour.
        if (item.getAward() > 0) {
            holder.awards.setText(String.format("%s %s", String.format(context.getString(R.string.awards_form), FormatUtils.trimZeros(item.getAward())),context.getString(R.string.CCU)));
            holder.awards.setTextColor(0xFFFFA700);
        } else {
            holder.awards.setText(String.format("%s %s", String.format((FormatUtils.trimZeros(item.getAward()))),context.getString(R.string.CCU)));
            holder.awards.setTextColor(0xFF70768F);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.awards)
        TextView awards;
        @BindView(R.id.balance)
        TextView balance;

        private ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
