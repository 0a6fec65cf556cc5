/*
 * Shows users as avatar-only rows. BaseRecyclerAdapter inflates post_detail_like_item for every
 * row, createViewHolderC wraps the view in a ViewHolder, and bindViewHolderC loads the user's head
 * picture at that position into the head view.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.account.User;

public class PostLikeAdapter extends BaseRecyclerAdapter<User> {
    public PostLikeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.post_detail_like_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {
        // The avatar is loaded with the row view's own context, not the one given to the
        // constructor.
        Context context = baseHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) baseHolder;
        // data is the base adapter's list, and position must lie within it.
        User user = data.get(position);
        ImageLoader.loadAvatar(context, holder.head, user.getHeadPic());
    }

    static class ViewHolder extends BaseViewHolder {
        /**
         * PostLikeAdapter$ViewHolder_ViewBinding assigns and clears this field.
         */
        @BindView(R.id.head) ImageView head;

        private ViewHolder(View view) {
            super(view);
        }
    }
}
