/*
 * Fills comment rows from the data list and routes taps on a row's avatar, like, dislike and reply
 * views to the action handler given in the constructor. The taps carry the action names that the
 * comment activity switches on. Every row shows the handpick badge, avatar, name, relative time
 * and text. The counts, like and dislike state and all four taps are wired only when the row
 * layout has an action bar.
 */
package com.obsarex.coinclub.module.home.post.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.home.post.comment.Comment;

public abstract class CommonCommentAdapter extends BaseRecyclerAdapter<Comment> {

    /**
     * The handler receives every action registered by bindViewHolderC.
     */
    public CommonCommentAdapter(Context context, ActionHandler<Comment> actionHandler) {
        super(context);
        setActionHandler(actionHandler);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // The position is used as the index into data, and it is passed unchanged with each
        // registered action.
        Comment data = this.data.get(position);
        ViewHolder h = (ViewHolder) holder;
        // The badge is visible only when getHandpick() returns 1.
        h.handpick.setVisibility(data.getHandpick()==1?View.VISIBLE:View.GONE);
        ImageLoader.loadAvatar(context, h.head, data.getHeadPic());
        h.name.setText(data.getUserName());
        h.time.setText(FormatUtils.formatRelativeTime(data.getCtime()));
        h.comment.setText(data.getContent());
        // All action views are assumed present whenever actionLayout is, and even the avatar tap
        // is registered only inside this branch.
        if (h.actionLayout != null) {
            h.ccText.setText(data.getCcu());
            h.likeText.setText(String.valueOf(data.getLikeCount()));
            // The selection state mirrors the comment's like and dislike flags, which the activity
            // flips before it re-binds the row.
            h.like.setSelected(data.isLike());
            h.unlike.setSelected(data.isDislike());
            registerItemAction("ACTION_USER_INFO", h.head, position, data);
            registerItemAction("ACTION_LIKE", h.like, position, data);
            registerItemAction("ACTION_UNLIKE", h.unlike, position, data);
            registerItemAction("ACTION_REPLY", h.reply, position, data);
        }
    }

    @Override
    protected BaseViewHolder createViewHolderC(View v, int viewType, ViewGroup parent) {
        return new ViewHolder(v);
    }

    /**
     * Fields from ccImage down are nullable because some row layouts leave out the action bar.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.handpick)
        public ImageView handpick;
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.comment)
        TextView comment;
        @Nullable
        @BindView(R.id.cc_iv)
        ImageView ccImage;
        @Nullable
        @BindView(R.id.cc_tv)
        TextView ccText;
        @Nullable
        @BindView(R.id.like)
        ImageView like;
        @Nullable
        @BindView(R.id.like_tv)
        TextView likeText;
        @Nullable
        @BindView(R.id.unlike)
        ImageView unlike;
        @Nullable
        @BindView(R.id.actionLayout)
        ViewGroup actionLayout;
        @Nullable
        @BindView(R.id.reply)
        TextView reply;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
