/*
 * Fills the rows of a topic list for the shared recycler base adapter. Each row is inflated from
 * topic_item and wrapped in a ViewHolder whose fields are bound by annotation. On bind, the row at
 * that position gets its banner picture, its title and its reference count from the Topic.
 * TopicFragment and TopicSelectActivity both use this adapter for their main lists.
 */
package com.obsarex.coinclub.module.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.topic.Topic;

public class TopicAdapter extends BaseRecyclerAdapter<Topic> {

    public TopicAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolderC(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // data is the base adapter's list. The position is used as a direct index, so it must
        // already exclude any header rows.
        Topic item = data.get(position);
        ViewHolder topicViewHolder = (ViewHolder) holder;
        ImageLoader.loadSquarePicture(context, topicViewHolder.icon, item.getBanner());
        topicViewHolder.topic.setText(item.getTitle());
        // The count is turned into text, so a count of 12 shows as "12".
        topicViewHolder.postsCount.setText(String.valueOf(item.getReferenceCount()));
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.topic_item;
    }

    static class ViewHolder extends BaseViewHolder {

        /**
         * The ids must match views in topic_item, because the binding class looks each one up and
         * requires it.
         */
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.topic)
        TextView topic;
        @BindView(R.id.post_count)
        TextView postsCount;
        @BindView(R.id.posts_tv)
        TextView postsIV;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
