/*
 * Shows a list of Topic items as history rows, using one layout for every view type.
 * BaseRecyclerAdapter asks this class for the layout id and a holder, and the holder's fields are
 * filled through ButterKnife. bindViewHolderC then copies one topic into a row: background color,
 * square banner image, title, description and a formatted post count.
 */
package com.obsarex.coinclub.module.topic.history;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.graphics.DrawableUtils;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.topic.Topic;

public class TopicHistoryAdapter extends BaseRecyclerAdapter<Topic> {

    public TopicHistoryAdapter(Context c) {
        super(c);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.topic_list_history_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        Topic topic = data.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // Color.parseColor throws IllegalArgumentException when the topic's color string is not in
        // a form it accepts, such as "#RRGGBB", so a bad value fails the bind of this row.
        holder.frameLayout.setBackground(DrawableUtils.solidDrawable(Color.parseColor(topic.getColor())));
        ImageLoader.loadSquarePicture(context, holder.icon, topic.getBanner());
        holder.title.setText(topic.getTitle());
        holder.content.setText(topic.getDescription());
        // The post_count resource is a format string, and the reference count is its only
        // argument.
        holder.postCount.setText(String.format(context.getString(R.string.post_count), topic.getReferenceCount()));
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.frameLayout)
        FrameLayout frameLayout;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.post_count)
        TextView postCount;

        private ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
