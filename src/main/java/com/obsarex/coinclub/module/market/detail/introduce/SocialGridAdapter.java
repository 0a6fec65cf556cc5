/*
 * Lists link entries as grid cells, one per IntroduceSocial in the adapter's data, each showing
 * its icon and localized name.
 */
package com.obsarex.coinclub.module.market.detail.introduce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.model.market.detail.IntroduceSocial;

public class SocialGridAdapter extends BaseRecyclerAdapter<IntroduceSocial> {
    public SocialGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_detail_introduce_footer_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each position reads its own data entry, and getItemCount is not overridden here, so the
        // item count must not exceed the data size.
        IntroduceSocial social = data.get(position);
        viewHolder.icon.setImageResource(social.getIconResId());
        // Names are stored as string resource ids and resolved through the row's context at bind
        // time, so they follow the current locale.
        viewHolder.name.setText(context.getString(social.getNameResId()));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
