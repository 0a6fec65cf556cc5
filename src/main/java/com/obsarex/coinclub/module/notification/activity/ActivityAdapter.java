package com.obsarex.coinclub.module.notification.activity;

import android.content.Context;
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
import com.obsarex.coinclub.model.notification.activity.NotifyActivity;

public class ActivityAdapter extends BaseRecyclerAdapter<NotifyActivity> {

  ActivityAdapter(Context context, BaseRecyclerAdapter.ActionHandler<NotifyActivity> handler) {
    super(context);
    setActionHandler(handler);
  }

  @Override
  protected BaseViewHolder createViewHolderC(View itemLayout, int viewType, ViewGroup parent) {
    // The view type decides the holder class, and bindViewHolderC casts on the same number.
    switch (viewType) {
      case 1:
        return new LikeViewHolder(itemLayout);
      case 2:
        return new CommentViewHolder(itemLayout);
    }
    return new BaseViewHolder(itemLayout);
  }

  @Override
  public int getItemViewType(int position) {
    // Item type 1 is a like and type 2 a comment, each mapped to the view type with the same
    // number.
    switch (data.get(position).getType()) {
      case 2:
        return 2;
      case 1:
        return 1;
    }
    return super.getItemViewType(position);
  }

  @Override
  protected int itemLayoutResourceId(int viewType) {
    switch (viewType) {
      case 2:
        return R.layout.notification_activity_item_comment;
      case 1:
        return R.layout.notification_activity_item_like;
    }
    return 0;
  }

  @Override
  protected void bindViewHolderC(BaseViewHolder holder, int position) {
    Context context = holder.itemView.getContext();
    NotifyActivity activity = data.get(position);
    // Each cast below matches the holder created for this view type in createViewHolderC.
    switch (getItemViewType(position)) {
      case 1:
        LikeViewHolder like = (LikeViewHolder) holder;
        ImageLoader.loadAvatar(context, like.head, activity.getFromHeadPic());
        like.name.setText(activity.getFromUserName());
        like.time.setText(FormatUtils.formatRelativeTime(activity.getCtime()));
        // Tapping the avatar reports "ACTION_USER_INFO" with this item to the handler.
        registerItemAction("ACTION_USER_INFO", like.head, position, activity);
        break;
      case 2:
        CommentViewHolder comment = (CommentViewHolder) holder;
        ImageLoader.loadAvatar(context, comment.head, activity.getFromHeadPic());
        comment.name.setText(activity.getFromUserName());
        comment.time.setText(FormatUtils.formatRelativeTime(activity.getCtime()));
        comment.comment.setText(activity.getTitle());
        comment.replyContent.setText(activity.getContents());
        registerItemAction("ACTION_USER_INFO", comment.head, position, activity);
        break;
    }
  }

  /**
   * The fields are public so the view binding can set them.
   */
  static class LikeViewHolder extends BaseViewHolder {

    @BindView(R.id.head)
    public ImageView head;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.time)
    public TextView time;

    private LikeViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Comment rows add the quoted title and the reply text to the fields a like row has.
   */
  static class CommentViewHolder extends BaseViewHolder {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.reply_content)
    TextView replyContent;

    private CommentViewHolder(View itemView) {
      super(itemView);
    }
  }
}
