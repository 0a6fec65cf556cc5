/*
 * Renders newbie tasks as task_new_item rows with a title, a description, an award and either a
 * finish button or a finished label. On each bind it registers the finish view for ACTION_FINISH
 * with the row's position and task. The base adapter then delivers that action to the
 * ActionHandler given to the constructor, which is TaskNewActivity in the code shown.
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

public class TaskNewAdapter extends BaseRecyclerAdapter<Task> {

  TaskNewAdapter(Context context, BaseRecyclerAdapter.ActionHandler<Task> actionHandler) {
    super(context);
    setActionHandler(actionHandler);
  }

  @Override protected int itemLayoutResourceId(int viewType) {
    return R.layout.task_new_item;
  }

  @Override protected void bindViewHolderC(BaseViewHolder holder, int position) {
    Context context = holder.itemView.getContext();
    Task task = data.get(position);
    ViewHolder viewHolder = (ViewHolder) holder;
    // Status 2 counts as finished: the finish button is hidden and the finished label shown. Both
    // branches set both views because holders are recycled, and INVISIBLE keeps each view's space
    // so the row does not resize.
    if (task.getStatus() == 2) {
      viewHolder.finish.setVisibility(View.INVISIBLE);
      viewHolder.hasFinished.setVisibility(View.VISIBLE);
      // Only this branch sets btnLayout's visibility; the other branch leaves it as the holder
      // last had it.
      viewHolder.btnLayout.setVisibility(View.VISIBLE);
    } else {
      viewHolder.finish.setVisibility(View.VISIBLE);
      viewHolder.hasFinished.setVisibility(View.INVISIBLE);
    }
    viewHolder.title.setText(task.getTitle());
    viewHolder.desc.setText(task.getDescription());
    viewHolder.awards.setText(String.format(context.getString(R.string.awards_form), task.getAward()));
    // Registered on every bind, finished or not, with the current position and task.
    registerItemAction("ACTION_FINISH", viewHolder.finish, position, task);
  }

  @Override protected BaseViewHolder createViewHolderC(View view, int position, ViewGroup parent) {

    return new ViewHolder(view);
  }

  static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.title)
    TextView   title;
    @BindView(R.id.desc)
    TextView   desc;
    @BindView(R.id.awards)
    TextView   awards;
    @BindView(R.id.toFinish)
    TextView   finish;
    @BindView(R.id.hasFinished)
    TextView   hasFinished;
    @BindView(R.id.btnLayout)
    ViewGroup btnLayout;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
