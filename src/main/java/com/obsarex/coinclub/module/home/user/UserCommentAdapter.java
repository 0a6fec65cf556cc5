/*
 * Lists a user's comments, reusing the common comment row binding. For comments that answer
 * another comment, it adds a block with the replied-to comment's avatar, name, relative time and
 * text. Every row uses one layout and one holder type.
 */
package com.obsarex.coinclub.module.home.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.home.post.comment.Comment;
import com.obsarex.coinclub.module.home.post.comment.CommonCommentAdapter;

public class UserCommentAdapter extends CommonCommentAdapter {

    UserCommentAdapter(Context context) {
        super(context, null);
    }

    /**
     * Calls super.addFirst directly; calling addFirst here would enter the override below and loop
     * forever.
     */
    public void addFirstComment(Comment comment) {
        super.addFirst(comment);
    }

    /**
     * Routes the inherited insertion through addFirstComment, which ends in the superclass's
     * addFirst.
     */
    @Override
    public void addFirst(Comment item) {
        addFirstComment(item);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {
        // Common fields are bound first, then the reply block is filled or hidden.
        super.bindViewHolderC(baseHolder, position);
        Context context = baseHolder.itemView.getContext();

        Comment item = data.get(position);
        ViewHolder holder = (ViewHolder) baseHolder;

        Comment replyComment = item.getReplyComment();
        if (replyComment != null) {
            ImageLoader.loadAvatar(context, holder.replyHead, replyComment.getHeadPic());
            holder.replyName.setText(replyComment.getUserName());
            holder.replyTime.setText(FormatUtils.formatRelativeTime(replyComment.getCtime()));
            holder.replyContent.setText(replyComment.getContent());
            holder.replyLayout.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because holders are reused; a row once bound to a reply would
            // otherwise keep showing it.
            holder.replyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        // Every view type maps to the reply-aware holder, which bindViewHolderC casts to
        // unconditionally.
        switch (viewType) {
            default:
                return new ViewHolder(view);
        }
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.post_comment_item_user_info;
    }

    static class ViewHolder extends CommonCommentAdapter.ViewHolder {

        @BindView(R.id.reply_layout)
        LinearLayout replyLayout;
        @BindView(R.id.reply_head)
        ImageView replyHead;
        @BindView(R.id.reply_name)
        TextView replyName;
        @BindView(R.id.reply_time)
        TextView replyTime;
        @BindView(R.id.reply_content)
        TextView replyContent;

        private ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
