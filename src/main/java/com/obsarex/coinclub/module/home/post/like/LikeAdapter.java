/*
 * Lists users as rows showing avatar, user name and resume text. Every row uses post_like_item,
 * createViewHolderC wraps it in a ViewHolder, and bindViewHolderC fills the three views from the
 * User at that position.
 */
package com.obsarex.coinclub.module.home.post.like;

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
import com.obsarex.coinclub.model.account.User;

public class LikeAdapter extends BaseRecyclerAdapter<User> {
    public LikeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.post_like_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {
        Context context = baseHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) baseHolder;
        // data is the base adapter's list, and position must lie within it.
        User user = data.get(position);
        ImageLoader.loadAvatar(context, holder.head, user.getHeadPic());
        holder.name.setText(user.getUserName());
        // The sign view shows the user's resume field.
        holder.sign.setText(user.getResume());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.head) ImageView head;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.sign) TextView sign;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
