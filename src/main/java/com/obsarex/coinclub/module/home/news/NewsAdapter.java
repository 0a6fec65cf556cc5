/*
 * Supplies the rows of the news list. Every row, whatever its view type, inflates home_news_item.
 * Binding fills the holder's three text views from the News at that position: the title, the link
 * URL, and a relative time built from the creation timestamp. The holder's fields carry @BindView
 * ids that match its generated binding class.
 */
package com.obsarex.coinclub.module.home.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.news.News;

public class NewsAdapter extends BaseRecyclerAdapter<News> {
    NewsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.home_news_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View convertView, int viewType, ViewGroup parent) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        // position is used directly as an index into data, so an out-of-range position throws from
        // the list lookup.
        News news = data.get(position);

        // createViewHolderC only ever builds this ViewHolder type, so the cast holds for holders
        // it created.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.content.setText(news.getTitle());
        holder.website.setText(news.getLinkUrl());
        holder.time.setText(FormatUtils.formatRelativeTime(news.getCtime()));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.website)
        TextView website;
        @BindView(R.id.time)
        TextView time;

        private ViewHolder(View view) {
            super(view);
        }
    }
}
