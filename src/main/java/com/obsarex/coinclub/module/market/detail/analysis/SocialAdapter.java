/*
 * Shows a fixed list of three social scores, Facebook, Twitter and Reddit in that order, all read
 * from the first SocialInfo in the adapter's data. The base adapter inflates the single row layout
 * and createViewHolderC wraps it in the bound ViewHolder. bindViewHolderC then picks the icon,
 * score and label by row position. Items after the first in the data are ignored.
 */
package com.obsarex.coinclub.module.market.detail.analysis;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.market.SocialInfo;

public class SocialAdapter extends BaseRecyclerAdapter<SocialInfo> {
    public SocialAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.market_detail_analysis_soclial_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ViewHolder viewHolder = (ViewHolder) holder;
        // With empty data the three rows are still counted, but nothing is written to them.
        if (data.size() > 0) {
            SocialInfo socialInfo = data.get(0);
            // Row position decides the network: 0 is Facebook, 1 is Twitter and 2 is Reddit. Any
            // other position leaves the holder unchanged, which cannot happen while the count is
            // 3.
            switch (position) {
                case 0:
                    viewHolder.icon.setImageResource(R.drawable.market_detail_analysis_facebook);
                    double facebookPoints;
                    // A score string that is null or not a number makes parseDouble throw, so the
                    // row shows the compact form of 0 instead. For example, "12500" parses to
                    // 12500.0 before formatCompact shapes it.
                    try {
                        facebookPoints = Double.parseDouble(socialInfo.getFacebookPoints());
                    } catch (Exception e) {
                        facebookPoints = 0;
                        ThrowableExtension.printStackTrace(e);
                    }
                    viewHolder.points.setText(FormatUtils.formatCompact(facebookPoints));
                    viewHolder.pointsTV.setText(context.getString(R.string.analysis_facebook));
                    break;
                case 1:
                    viewHolder.icon.setImageResource(R.drawable.market_detail_analysis_twitter);
                    double twitterPoints;
                    try {
                        twitterPoints = Double.parseDouble(socialInfo.getTwitterPoints());
                    } catch (Exception e) {
                        twitterPoints = 0;
                        ThrowableExtension.printStackTrace(e);
                    }
                    viewHolder.points.setText(FormatUtils.formatCompact(twitterPoints));
                    viewHolder.pointsTV.setText(context.getString(R.string.analysis_twitter));
                    break;
                case 2:
                    viewHolder.icon.setImageResource(R.drawable.market_detail_analysis_reddit);
                    double redditPoints;
                    try {
                        redditPoints = Double.parseDouble(socialInfo.getRedditPoints());
                    } catch (Exception e) {
                        redditPoints = 0;
                        ThrowableExtension.printStackTrace(e);
                    }
                    viewHolder.points.setText(FormatUtils.formatCompact(redditPoints));
                    viewHolder.pointsTV.setText(context.getString(R.string.analysis_reddit));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three whatever the data size, matching the three cases in
        // bindViewHolderC. Adding a network means changing both places.
        return 3;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.points)
        TextView points;
        @BindView(R.id.points_tv)
        TextView pointsTV;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
