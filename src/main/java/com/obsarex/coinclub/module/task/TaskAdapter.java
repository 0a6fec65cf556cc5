/*
 * Renders Task items as task_item rows showing a title, a description and a formatted award. The
 * BaseRecyclerAdapter base holds data and calls createViewHolderC, then bindViewHolderC for each
 * position. The action handler passed in is handed to the base, but this class registers no item
 * actions.
 */
package com.obsarex.coinclub.module.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.model.task.Task;

public class TaskAdapter extends BaseRecyclerAdapter<Task> {

  TaskAdapter(Context context, BaseRecyclerAdapter.ActionHandler<Task> actionHandler) {
    super(context);
    setActionHandler(actionHandler);
  }

  @Override protected int itemLayoutResourceId(int viewType) {
    return R.layout.task_item;
  }

  @Override protected void bindViewHolderC(BaseViewHolder holder, int position) {
    Context context = holder.itemView.getContext();
    Task task = data.get(position);
    ViewHolder viewHolder = (ViewHolder) holder;
    // Type 1 gets a red title and every other type, unknown values included, gets dark gray. Both
    // branches set a color because recycled holders keep the previous row's color.
    if (task.getType() == 1) {
      viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_common_red));
    } else {
      viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_common_gray_dark));
    }
    viewHolder.title.setText(task.getTitle());
    viewHolder.desc.setText(task.getDescription());
    // awards_form is filled with the task's award through String.format.
    viewHolder.awards.setText(String.format(context.getString(R.string.awards_form), task.getAward()));
  }

  @Override protected BaseViewHolder createViewHolderC(View view, int position, ViewGroup parent) {

    // position and parent are unused, so every row gets the same holder type.
    return new ViewHolder(view);
  }

  static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.desc) TextView  desc;
    @BindView(R.id.awards) TextView  awards;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
