/*
 * Binds a list of News items into rows of the home_brief_item layout for a recycler list.
 * bindViewHolderC reads one item and sets text, colours, visibility and vote selection on its
 * ViewHolder. It then registers the clickable views with the base adapter under action names such
 * as ACTION_LINK and ACTION_SHARE. Holders are reused across items, so the state each bind writes
 * replaces what the row showed before. ViewHolder fields are filled by the generated
 * BriefAdapter$ViewHolder_ViewBinding.
 */
package com.obsarex.coinclub.module.brief;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.news.News;
import com.obsarex.coinclub.model.home.post.PostTopic;
import com.obsarex.ui.TopicChipHelper;
import com.obsarex.widget.FlowLayout;

import java.util.List;

public class BriefAdapter extends BaseRecyclerAdapter<News> {
    BriefAdapter(Context context, BaseRecyclerAdapter.ActionHandler<News> actionHandler) {
        super(context);
        setActionHandler(actionHandler);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        final News news = data.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // INVISIBLE rather than GONE hides the first row's top line but keeps its space, so that
        // row keeps the same layout as the rest.
        if (position == 0) {
            viewHolder.topLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }

        //时间
        viewHolder.time.setText(FormatUtils.formatRelativeTime(news.getCtime()));

        // The share text is set only when the formatted count is non-empty. Otherwise the view
        // is cleared.
        if (!TextUtils.isEmpty(FormatUtils.formatCompactOneDecimal(FormatUtils.toDouble(news.getShareCount())))) {
            String formatNumber = FormatUtils.formatCompactOneDecimal(FormatUtils.toDouble(news.getShareCount()));
            viewHolder.shareText.setText(formatNumber);
        } else {
            viewHolder.shareText.setText("");
        }

        // Any handpick value above zero turns the title and both content views red (0xFFF77272);
        // otherwise the title and content views use the two default ARGB colours.
        if (news.getHandpick() > 0) {
            viewHolder.title.setTextColor(0xFFF77272);
            viewHolder.tv_content.setTextColor(0xFFF77272);
            viewHolder.content.setTextColor(0xFFF77272);
        } else {
            viewHolder.title.setTextColor(0xFF212837);
            viewHolder.content.setTextColor(0xFF39496B);
            viewHolder.tv_content.setTextColor(0xFF39496B);
        }

        // 标题
        if (!TextUtils.isEmpty(news.getTitle())) {
            viewHolder.title.setText(news.getTitle());
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        // 内容
        if (!TextUtils.isEmpty(news.getContent())) {
            viewHolder.content.setText(news.getContent());
            viewHolder.tv_content.setText(news.getContent());
        } else {
            // When content is empty, both text views are cleared. The visibility set here is then
            // overridden by the link block that follows, which chooses between content and
            // tv_content.
            viewHolder.content.setText("");
            viewHolder.tv_content.setText("");
            viewHolder.content.setVisibility(View.GONE);
        }
        // 链接
        if (!TextUtils.isEmpty(news.getNewsUrl())) {
            viewHolder.link.setText(news.getLinkUrl());
            viewHolder.tv_content.setVisibility(View.VISIBLE);
            viewHolder.content.setVisibility(View.GONE);
            viewHolder.linkLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linkLayout.setVisibility(View.GONE);
            viewHolder.tv_content.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.VISIBLE);
        }
        // 话题
        List<PostTopic> label = news.getTopicList();
        // A null topic list and an empty one both hide the chip row.
        if (label != null && label.size() > 0) {
            viewHolder.topic.setVisibility(View.VISIBLE);
            TopicChipHelper.addPostTopicChips(context, viewHolder.topic, label);
        } else {
            viewHolder.topic.setVisibility(View.GONE);
        }
        // 涨跌
        if (news.getOnSide() == 1) {
            viewHolder.upLayout.setSelected(true);
            viewHolder.upIcon.setSelected(true);
            viewHolder.upText.setSelected(true);
            viewHolder.downLayout.setSelected(false);
            viewHolder.downIcon.setSelected(false);
            viewHolder.downText.setSelected(false);
        } else if (news.getOnSide() == 2) {
            viewHolder.upLayout.setSelected(false);
            viewHolder.upIcon.setSelected(false);
            viewHolder.upText.setSelected(false);
            viewHolder.downLayout.setSelected(true);
            viewHolder.downIcon.setSelected(true);
            viewHolder.downText.setSelected(true);
        } else {
            viewHolder.upLayout.setSelected(false);
            viewHolder.upIcon.setSelected(false);
            viewHolder.upText.setSelected(false);
            viewHolder.downLayout.setSelected(false);
            viewHolder.downIcon.setSelected(false);
            viewHolder.downText.setSelected(false);
        }
        // Vote counts are shown as plain integers, unlike the compact share count.
        viewHolder.upText.setText(String.valueOf(news.getWinCount()));
        viewHolder.downText.setText(String.valueOf(news.getLoseCount()));

        // The link icon and text share ACTION_LINK, and the share icon and count share
        // ACTION_SHARE, so either view of a pair raises the same action.
        registerItemAction("ACTION_LINK", viewHolder.linkIcon, position, news);
        registerItemAction("ACTION_LINK", viewHolder.link, position, news);
        registerItemAction("ACTION_SHARE", viewHolder.share, position, news);
        registerItemAction("ACTION_SHARE", viewHolder.shareText, position, news);
        registerItemAction("ACTION_UP", viewHolder.upLayout, position, news);
        registerItemAction("ACTION_DOWN", viewHolder.downLayout, position, news);
        registerItemAction("ACTION_DOWN_CONTENT", viewHolder.content, position, news);
        // A new listener with its own flag is made on each bind, so a rebound row always starts
        // from the first state below. The first tap lifts the line limit and ellipsis, the next
        // restores 10 lines with an end ellipsis, and the taps keep alternating.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            Boolean expanded = true;

            @Override
            public void onClick(View view) {
                if (expanded) {
                    expanded = false;
                    viewHolder.content.setEllipsize(null);
                    viewHolder.content.setMaxLines(Integer.MAX_VALUE);
                } else {
                    expanded = true;
                    viewHolder.content.setMaxLines(10);
                    viewHolder.content.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.home_brief_item;
    }

    /**
     * Fields are package-private because the generated binding assigns them directly, and each id
     * must exist in home_brief_item or binding fails.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.topLine)
        View topLine;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.link)
        TextView link;
        @BindView(R.id.link_iv)
        ImageView linkIcon;
        @BindView(R.id.linkLayout)
        ViewGroup linkLayout;
        @BindView(R.id.flowLayout)
        FlowLayout topic;
        @BindView(R.id.share_tv)
        TextView shareText;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.upLayout)
        ViewGroup upLayout;
        @BindView(R.id.upIcon)
        ImageView upIcon;
        @BindView(R.id.upText)
        TextView upText;
        @BindView(R.id.downLayout)
        ViewGroup downLayout;
        @BindView(R.id.downIcon)
        ImageView downIcon;
        @BindView(R.id.downText)
        TextView downText;

        /**
         * The constructor is private, but createViewHolderC can still call it because the holder
         * is nested in the adapter.
         */
        private ViewHolder(View view) {
            super(view);
        }
    }
}
