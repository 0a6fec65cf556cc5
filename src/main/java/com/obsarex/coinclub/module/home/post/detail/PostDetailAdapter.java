/*
 * Adapts a list of Comment objects into post detail rows. Each row extends the common comment row
 * with an optional preview of the comment it replies to. Binding runs the base row binding first,
 * then fills or hides the reply block, and registers a more-comments action on the load-more view.
 * The adapter reserves one header slot ahead of the comment rows.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.home.post.comment.Comment;
import com.obsarex.coinclub.module.home.post.comment.CommonCommentAdapter;

public class PostDetailAdapter extends CommonCommentAdapter {
    PostDetailAdapter(Context context, BaseRecyclerAdapter.ActionHandler<Comment> handler) {
        super(context, handler);
    }

    public void addFirstComment(Comment comment) {
        super.addFirst(comment);
    }

    /**
     * The override forwards to addFirstComment, which calls the base addFirst directly. If
     * addFirstComment called addFirst instead, the call would loop back here.
     */
    @Override
    public void addFirst(Comment comment) {
        addFirstComment(comment);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.post_comment_item_post_detail;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View itemView, int viewType, ViewGroup parent) {
        return new PostDetailAdapter.ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder h, int position) {
        super.bindViewHolderC(h, position);
        Context context = h.itemView.getContext();
        Comment comment = data.get(position);
        ViewHolder holder = (ViewHolder) h;

        // The reply block and the load-more link are both set on every bind, either shown or
        // hidden. This stops a recycled row from keeping a previous comment's reply preview.
        Comment replyComment = comment.getReplyComment();
        if (replyComment != null) {
            ImageLoader.loadAvatar(context, holder.replyHead, replyComment.getHeadPic());
            holder.replyName.setText(replyComment.getUserName());
            holder.replyTime.setText(FormatUtils.formatRelativeTime(replyComment.getCtime()));
            holder.replyContent.setText(replyComment.getContent());

            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.loadMore.setVisibility(View.VISIBLE);
        } else {
            holder.replyLayout.setVisibility(View.GONE);
            holder.loadMore.setVisibility(View.GONE);
        }

        // The action is registered even when loadMore is hidden. It carries this row's position
        // and comment.
        registerItemAction("ACTION_MORE_COMMENTS", holder.loadMore, position, comment);
    }

    @Override
    protected void config() {
        // Reserves one header position ahead of the comment rows.
        headerViewsSize = 1;
    }

    /**
     * Row holder that adds the reply preview views to the common comment row. Its fields are
     * filled by PostDetailAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends CommonCommentAdapter.ViewHolder {
        @BindView(R.id.inc_reply)
        LinearLayout replyLayout;
        @BindView(R.id.reply_head)
        ImageView replyHead;
        @BindView(R.id.reply_name)
        TextView replyName;
        @BindView(R.id.reply_time)
        TextView replyTime;
        @BindView(R.id.reply_content)
        TextView replyContent;
        @BindView(R.id.load_more)
        TextView loadMore;

        private ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
