/*
 * Shows notification messages in a recycler list, one row per NotifyMessage held in the base
 * adapter's data list. The base adapter asks for the row layout and wraps each inflated row in a
 * ViewHolder. It then calls bindViewHolderC to fill that row's picture, relative time, title and
 * content.
 */
package com.obsarex.coinclub.module.notification.message;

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
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.notification.message.NotifyMessage;

public class MessageAdapter extends BaseRecyclerAdapter<NotifyMessage> {

    /**
     * Package-private, so only classes in this package, such as MessageFragment, can create it;
     * the context goes to the base adapter.
     */
    MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return R.layout.notification_message_item;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseViewHolder, int position) {
        Context context = baseViewHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) baseViewHolder;
        NotifyMessage message = data.get(position);
        String logo = message.getLogo();
        // Rows are reused, so visibility is set in both branches. A row without a logo hides the
        // picture with GONE. If only one branch set it, a recycled row could keep the state left
        // by a previous message.
        if (!TextUtils.isEmpty(logo)) {
            holder.picture.setVisibility(View.VISIBLE);
            ImageLoader.loadPicture(context, holder.picture, logo);
        } else {
            holder.picture.setVisibility(View.GONE);
        }
        holder.time.setText(FormatUtils.formatRelativeTime(message.getCtime()));
        holder.title.setText(message.getTitle());
        holder.content.setText(message.getContent());
    }


    /**
     * The fields stay non-private because the generated ViewBinding class assigns them directly.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
