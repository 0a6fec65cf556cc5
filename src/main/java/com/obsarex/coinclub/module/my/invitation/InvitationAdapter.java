/*
 * Adapter for the invitation history list: each Invitation row shows the invited user's name, a
 * relative time, a level label and the award with a leading plus sign. The base adapter supplies
 * the data list and calls createViewHolderC and bindViewHolderC. The holder's fields are filled by
 * the ButterKnife binding for ViewHolder.
 */
package com.obsarex.coinclub.module.my.invitation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.my.invitation.Invitation;

public class InvitationAdapter extends BaseRecyclerAdapter<Invitation> {
    InvitationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        return R.layout.my_invitation_item;
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ViewHolder contentHolder = (ViewHolder) holder;
        Invitation item = data.get(position);
        contentHolder.name.setText(item.getUserName());
        contentHolder.time.setText(FormatUtils.formatRelativeTime(item.getCtime()));
        // A row is first level when its fromUserId equals its parentUserId; a null fromUserId, or
        // any other value, gives second level.
        if (item.getFromUserId() != null && item.getFromUserId().equals(item.getParentUserId())) {
            contentHolder.level.setText(context.getString(R.string.first_level));
        } else {
            contentHolder.level.setText(context.getString(R.string.second_level));
        }
        // If trimZeros renders an award as "5", the row shows "+5".
        contentHolder.awards.setText("+" + FormatUtils.trimZeros(item.getAward()));
    }

    @Override
    protected BaseViewHolder createViewHolderC(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    /**
     * The fields are package-private because the binding class assigns them directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.awards)
        TextView awards;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
