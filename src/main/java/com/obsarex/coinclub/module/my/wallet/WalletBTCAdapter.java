/*
 * Shows BillingBean entries from the BTC/ETH billing response in wallet_btc_item rows: a
 * description, a time, an amount labelled with the BTC string, and a status badge in the balance
 * view. The inout value decides how the amount is signed and coloured. The badge depends first on
 * type and then on status. Each branch sets the badge's visibility explicitly, so a reused row
 * never keeps the previous item's badge state.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.post.WalletBTCorETHBean;

public class WalletBTCAdapter extends BaseRecyclerAdapter<WalletBTCorETHBean.BillingBean> {
    public WalletBTCAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.wallet_btc_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) viewHolder;
        WalletBTCorETHBean.BillingBean item = data.get(position);
        holder.name.setText(item.getDescription());
        holder.time.setText(FormatUtils.formatTimestamp(item.getCtime()));
        // Example: inout 1 applies awards_form to the plain-string quantity, while inout 0 or -1
        // puts a literal minus in front of it. Both branches set the colour so recycled rows don't
        // keep the previous row's colour.
        if (item.getInout() > 0) {
            holder.awards.setText(String.format("%s %s", String.format(context.getString(R.string.awards_form), FormatUtils.toPlainString(item.getCurrencyQuantity())), context.getString(R.string.BTC)));
            holder.awards.setTextColor(0xFFFFA700);
        } else {
            holder.awards.setText(String.format("-%s %s", FormatUtils.toPlainString(item.getCurrencyQuantity()), context.getString(R.string.BTC)));
            holder.awards.setTextColor(0xFF70768F);
        }

        // type 2 entries show no status badge
        if (item.getType() == 2) {
            holder.balance.setVisibility(View.GONE);
        } else {
            // The badge is made visible before the status checks because a recycled holder may
            // have hidden it for an earlier type 2 or unknown-status row.
            holder.balance.setVisibility(View.VISIBLE);
            //1=处理中2=完成3=被拒绝
            if (item.getStatus() == 1) {
                holder.balance.setVisibility(View.VISIBLE);
                holder.balance.setText(context.getString(R.string.processing));
                holder.balance.setTextColor(0xFFBDC4D1);
                // Each status branch sets text, text colour and background together, so switching
                // a reused row from one status to another replaces all three.
                holder.balance.setBackgroundResource(R.drawable.bg_btcoreth_item_grad);
            } else if (item.getStatus() == 2) {
                holder.balance.setVisibility(View.VISIBLE);
                holder.balance.setText(context.getString(R.string.done));
                holder.balance.setTextColor(0xFF59CEBB);
                holder.balance.setBackgroundResource(R.drawable.bg_btcoreth_item_green);
            }else  if (item.getStatus() == 3){
                holder.balance.setVisibility(View.VISIBLE);
                holder.balance.setText(context.getString(R.string.rejected));
                holder.balance.setTextColor(0xFFEC7676);
                holder.balance.setBackgroundResource(R.drawable.bg_btcoreth_item);
            } else {
                holder.balance.setVisibility(View.GONE);
            }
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
