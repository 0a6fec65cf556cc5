/*
 * Binds ranking entries to rows of the daily_adapter layout, each showing a rank number, an
 * avatar, a name and a ccu amount with two decimals. BaseRecyclerAdapter supplies the data list
 * and drives holder creation. This class provides only the layout, the ViewHolder and the binding
 * for each row.
 */
package com.obsarex.coinclub.module.game;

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
import com.obsarex.coinclub.model.game.BillboardAllBean;

public class AllFragmentAdapter extends BaseRecyclerAdapter<BillboardAllBean.BillAllBean> {

    public AllFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ViewHolder viewHolder = (ViewHolder) holder;
        BillboardAllBean.BillAllBean rank = data.get(position);
        // Amount and unit are separated by a space here, while the header slots in AllFragment put
        // no space between them.
        viewHolder.tvNum.setText(String.format("%d", rank.getBillboard()));
        viewHolder.tvCcu.setText(String.format("%s %s", FormatUtils.formatTwoDecimals(rank.getSumPrice()), context.getString(R.string.ccu)));
        viewHolder.tvName.setText(rank.getUserName());
        ImageLoader.loadAvatar(context, viewHolder.imageIcon, rank.getHeadPic());
        // Only the last row shows ll_item. With four entries, position 3 shows it and positions 0
        // to 2 hide it. Each branch sets the visibility explicitly because holders are reused
        // across positions.
        if (data.size() - 1 == position) {
            viewHolder.ll_item.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_item.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseViewHolder createViewHolderC(View item, int viewType, ViewGroup parent) {
        return new ViewHolder(item);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.daily_adapter;
    }

    /**
     * Its fields are the ones that AllFragmentAdapter$ViewHolder_ViewBinding fills and clears.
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

        private ViewHolder(View view) {
            super(view);

        }
    }
}
