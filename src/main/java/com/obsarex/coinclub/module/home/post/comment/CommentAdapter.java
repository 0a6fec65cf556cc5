/*
 * Adapts the reply list of a comment thread, keeping the parent comment as data item 0 and placing
 * new replies right after it. It uses one item layout for every row. Row 0 is shaded differently
 * from the rest, and the reply-to line is shown only for comments that name a replied-to user.
 */
package com.obsarex.coinclub.module.home.post.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.model.home.post.comment.Comment;

public class CommentAdapter extends CommonCommentAdapter {
    CommentAdapter(Context context, BaseRecyclerAdapter.ActionHandler<Comment> handler) {
        super(context, handler);
    }

    public void insertComment(Comment comment) {
        // Index 1 puts a new reply below the parent at index 0 and above older replies. The
        // notified position is headerViewsSize, which config sets to 1.
        data.add(1, comment);
        notifyItemInserted(headerViewsSize);
    }

    @Override
    protected void config() {
        headerViewsSize = 1;
    }

    @Override
    public void addFirst(Comment viewData) {
        // addFirst is redirected here, so a "first" insert never displaces the parent.
        insertComment(viewData);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.post_comment_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup container) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        super.bindViewHolderC(holder, position);

        Context context = holder.itemView.getContext();

        Comment comment = data.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        // Row 0 holds the parent comment and gets a light grey background; every other row is
        // white.
        if (position == 0) {
            holder.itemView.setBackgroundColor(0xfff7f7f7);
        } else {
            holder.itemView.setBackgroundColor(0xffffffff);
        }

        // A null or empty reply user name hides the whole reply line.
        if (!TextUtils.isEmpty(comment.getReplyUserName())) {
            viewHolder.replyToUser.setText(comment.getReplyUserName());
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.replyLayout.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends CommonCommentAdapter.ViewHolder {
        @BindView(R.id.reply_layout)
        ViewGroup replyLayout;
        @BindView(R.id.reply_to_user)
        TextView replyToUser;
        @BindView(R.id.comment)
        TextView comment;

        private ViewHolder(View view) {
            super(view);
        }
    }

}
