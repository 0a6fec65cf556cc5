/*
 * Shows a list of users as rows with an avatar, a name and a follow button, and keeps the follow
 * choice in each user's isFollow value, which the controller flips. Avatar and follow taps go to
 * the action handler given at construction. getFollowedUsers reads the current choices back out of
 * the data list.
 */
package com.obsarex.coinclub.dialog.recommend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<User> {

    RecommendAdapter(Context context, ActionHandler<User> handler) {
        super(context);
        setActionHandler(handler);
    }

    /**
     * Returns a new list of the users whose isFollow is exactly 1, in data order, so 0 or any
     * other value is left out; empty data gives an empty list.
     */
    public List<User> getFollowedUsers() {
        List<User> selected = new ArrayList<>();
        for (User user : data) {
            if (user.getIsFollow() == 1) {
                selected.add(user);
            }
        }
        return selected;
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.my_follow_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup viewGroup) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) viewHolder;
        User user = data.get(position);

        ImageLoader.loadAvatar(context, holder.head, user.getHeadPic());
        holder.name.setText(user.getUserName());
        holder.sign.setText(user.getResume());
        // The resume text is set but the view is hidden, so the sign line never shows in this
        // list.
        holder.sign.setVisibility(View.GONE);

        // Only the values 0 and 1 update the button; for any other value a reused holder keeps the
        // selection and text from its previous binding.
        if (user.getIsFollow() == 0) {
            holder.follow.setSelected(false);
            holder.follow.setText(context.getString(R.string.follow));
        } else if (user.getIsFollow() == 1){
            holder.follow.setSelected(true);
            holder.follow.setText(context.getString(R.string.following));

        }

        // These action names must match the strings switched on in the handler's onItemAction;
        // every bind registers them again with the current position and user.
        registerItemAction("ACTION_USER_INFO", holder.head, position, user);
        registerItemAction("ACTION_FOLLOW", holder.follow, position, user);
    }

    /**
     * The fields are package-private so the generated binding class can fill them from the R.id
     * views.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sign)
        TextView sign;
        @BindView(R.id.follow)
        TextView follow;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
