/*
 * Turns each BillDayBean after the top three into a daily_adapter row showing rank number, amount
 * with the ccu string, user name and avatar. createViewHolderC wraps each row view in a ViewHolder
 * whose fields DailyFragmentAdapter$ViewHolder_ViewBinding fills, and bindViewHolderC writes one
 * bean into that holder.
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
import com.obsarex.coinclub.model.game.BillboardDayBean.BillDayBean;

public class DailyFragmentAdapter extends BaseRecyclerAdapter<BillDayBean> {

    /**
     * Set from the constructor. bindViewHolderC instead takes the row view's own context, through
     * a local variable of the same name.
     */
    Context context;

    public DailyFragmentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.daily_adapter;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View v, int viewType, ViewGroup parent) {
        return new ViewHolder(v);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {
        // The local context comes from the row view itself, so it is the one the row was inflated
        // with.
        Context context = baseHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) baseHolder;
        BillDayBean bean = data.get(position);
        // The rank shown comes from the bean, not from position, so the numbers follow the
        // server's values.
        holder.tvNum.setText(String.format("%d", bean.getBillboard()));
        holder.tvCcu.setText(String.format("%s %s", FormatUtils.formatTwoDecimals(bean.getSumPrice()), context.getString(R.string.ccu)));
        holder.tvName.setText(bean.getUserName());
        ImageLoader.loadAvatar(context, holder.imageIcon, bean.getHeadPic());
        // ll_item shows only on the last row; with 4 rows, that is position 3. The else branch
        // matters because holders are reused, and a holder last bound to the final row would
        // otherwise keep ll_item visible.
        if (data.size() - 1 == position) {
            holder.ll_item.setVisibility(View.VISIBLE);
        } else {
            holder.ll_item.setVisibility(View.GONE);
        }

    }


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

        private ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
