/*
 * Binds 24-hour change items to grid cells. Each cell shows a symbol and a signed percent. Its
 * background tint grows stronger with the size of the change, green for gains and red for losses.
 * Each cell's height is set from the screen width during bind.
 */
package com.obsarex.coinclub.module.market.market.change;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.market.Change;

public class ChangeAdapter extends BaseRecyclerAdapter<Change>{

    ChangeAdapter(Context context) {
        super(context);
    }

    /**
     * The alpha scales with the change size up to a cap of 20%. For example, +5% gives a =
     * (int)(255*5/20) = 63, a light green; -30% is clamped to 20 and gives a = 255, a fully opaque
     * red.
     */
    private int getChangeColor(double changePercent){
        int r = 0, g = 0, b = 0, a = 0;
        double percent = Math.abs(changePercent);
        if(percent > 20){
            percent = 20;
        }

        if(changePercent > 0){
            r = 1;
            g = 153;
            b = 51;
            a = (int) (255 * percent / 20);
        }else if(changePercent < 0){
            r = 243;
            g = 57;
            b = 56;
            a = (int) (255 * percent / 20);
        }else{
            // An exact zero gets a fixed opaque neutral color instead of a transparent tint.
            return 0xfff7f8fb;
        }

        return Color.argb(a, r, g, b);
    }

    /**
     * The same color is returned whatever the percent is.
     */
    private int getTextColor(double changePercent){
        return 0xff301b57;
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Change change = data.get(position);

        // The height is a quarter of the screen width less 1.5dp, set on every bind so that
        // recycled views get it too.
        viewHolder.itemView.getLayoutParams().height = (int)((ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(1.5f))  / 4.0f);

        viewHolder.itemView.setBackgroundColor(getChangeColor(change.getPercentChange24h()));

        viewHolder.name.setText(change.getSymbol());
        viewHolder.name.setTextColor(getTextColor(change.getPercentChange24h()));
        viewHolder.change.setTextColor(getTextColor(change.getPercentChange24h()));
        // Only positive values get an explicit "+" prefix. Negative values are shown as formatted,
        // and zero is shown as the literal "0.0%".
        if(change.getPercentChange24h() > 0){
            viewHolder.change.setText("+" + FormatUtils.trimZeros(change.getPercentChange24h()) + "%");
        }else if(change.getPercentChange24h() < 0){
            viewHolder.change.setText(FormatUtils.trimZeros(change.getPercentChange24h()) + "%");
        }else{
            viewHolder.change.setText("0.0%");
        }

    }

    @Override
    protected BaseViewHolder createViewHolderC(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_change_item;
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.change)
        TextView change;

        ViewHolder(View view) {
            super(view);
        }
    }


}
