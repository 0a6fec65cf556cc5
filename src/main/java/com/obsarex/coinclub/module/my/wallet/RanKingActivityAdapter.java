/*
 * Shows a wallet ranking list. Each row binds one AccountRankBean from the adapter's data: rank,
 * balance to two decimals with the ccu label, avatar, and a masked user name. The base adapter
 * inflates daily_adapter for each row, and the ViewHolder's annotated fields are filled by its
 * binding class.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.home.post.WalletRankingListBean;

public class RanKingActivityAdapter extends BaseRecyclerAdapter<WalletRankingListBean.AccountRankBean> {

    public RanKingActivityAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.daily_adapter;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position indexes the base adapter's data list directly.
        WalletRankingListBean.AccountRankBean itemBindData = data.get(position);

        viewHolder.tvNum.setText(String.format("%d", itemBindData.getRank()));
        viewHolder.tvCcu.setText(String.format("%s %s", FormatUtils.formatTwoDecimals(itemBindData.getAccount()), context.getString(R.string.ccu)));
        ImageLoader.loadAvatar(context, viewHolder.imageIcon, itemBindData.getHeadPic());
        // Every character of the user name becomes '*', so only its length shows; for example,
        // "alice" becomes "*****".
        final char[] c = itemBindData.getUserName().toCharArray();
        for (int i = 0; i < itemBindData.getUserName().length(); i++) {
            c[i] = '*';
        }
        viewHolder.tvName.setText(String.valueOf(c));
        // Only the last row shows ll_item and hides its divider line; every other row does the
        // opposite. Both branches set both views because recycled rows keep their earlier
        // visibility.
        if (data.size() - 1 == position) {
            viewHolder.ll_item.setVisibility(View.VISIBLE);
            viewHolder.view_line.setVisibility(View.GONE);
        } else {
            viewHolder.ll_item.setVisibility(View.GONE);
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fields are filled by RanKingActivityAdapter$ViewHolder_ViewBinding. llTitle is bound but
     * not set by this adapter.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.image_icon)
        ImageView imageIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_ccu)
        TextView tvCcu;
        @BindView(R.id.ll_item)
        RelativeLayout ll_item;
        @BindView(R.id.view_line)
        View view_line;

        private ViewHolder(View view) {
            super(view);
        }
    }
}
