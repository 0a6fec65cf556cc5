/*
 * Binds TaskSelectTitleBean entries into cards inflated from task_select_title_item, each showing
 * an icon, a background, a title and a money text. onCreateViewHolder inflates a card and makes
 * the adapter its click listener. bindItemHolder fills the card and stores the position as the
 * view tag, and onClick reads that tag back to call the registered OnItemClickListener. Spacer
 * views give only the first card a left margin and only the last card a right margin.
 */
package com.obsarex.coinclub.module.task;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.model.home.post.TaskSelectTitleBean;

import java.util.List;

public class TaskSelectAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    List<TaskSelectTitleBean> items;
    private OnItemClickListener itemClickListener;
    /**
     * Stores the caller's list reference; getItemCount ignores the list's size, so the list must
     * hold at least three entries for binding to find each position.
     */
    public TaskSelectAdapter(List<TaskSelectTitleBean> items) {
        this.items = items;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @NonNull
    public TaskSelectViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        TaskSelectViewHolder holder;
        //去加载子布局，最后生成并返回
        View view = View.inflate(parent.getContext(), R.layout.task_select_title_item,null);
        holder = new TaskSelectViewHolder(view);
        // One adapter instance listens to every card, so the clicked position comes from the view
        // tag set during binding, not from the holder.
        view.setOnClickListener(this);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
    public void bindItemHolder(@NonNull TaskSelectViewHolder holder, final int position) {

        TaskSelectTitleBean bean = items.get(position);
        // With the fixed count of 3, position 0 shows only the left spacer, position 2 only the
        // right one, and position 1 neither; both branches set visibility because a recycled
        // holder keeps whatever the last bind left.
        if(position == 0){
            holder.marginLeftView.setVisibility(View.VISIBLE);
        }else {
            holder.marginLeftView.setVisibility(View.GONE);
        }
        if(position == (getItemCount() - 1)){
            holder.marginRightView.setVisibility(View.VISIBLE);
        }else {
            holder.marginRightView.setVisibility(View.GONE);
        }
        holder.iconView.setImageResource(bean.getIconImg());
        holder.itemBg.setBackgroundResource(bean.getBackgroundImg());
        holder.nameView.setText(bean.getTitleName());
        holder.moneyView.setText(bean.getMoney());
        // Re-tagged on every bind because a recycled view may still carry the position it was last
        // bound to.
        holder.itemView.setTag(position);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItemHolder((TaskSelectViewHolder) viewHolder, i);
    }
    @Override
    public int getItemCount() {
        // The card count is fixed at three, whatever the list holds.
        return 3;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setOnItemClickListener is called are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }
    class TaskSelectViewHolder extends RecyclerView.ViewHolder{
        LinearLayout itemBg;
        ImageView iconView;
        TextView nameView;
        TextView moneyView;
        View marginLeftView;
        View marginRightView;
        public TaskSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBg = itemView.findViewById(R.id.ll_item_bg);
            iconView = itemView.findViewById(R.id.img_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            moneyView = itemView.findViewById(R.id.tv_money);
            marginLeftView = itemView.findViewById(R.id.marginLeft);
            marginRightView = itemView.findViewById(R.id.marginRight);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
