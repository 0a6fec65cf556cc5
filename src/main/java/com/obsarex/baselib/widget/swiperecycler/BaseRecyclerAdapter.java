package com.obsarex.baselib.widget.swiperecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over {@link #data}. Positions given to the subclass hooks are data positions.
 * headerViewsSize counts the rows shown before the data (the header views of the SwipeRecyclerView
 * it is set on, or rows a subclass declares in config()); the methods that take or notify an
 * adapter position add it.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> data = new ArrayList<>();
    protected Context context;
    protected int headerViewsSize = 0;
    private ActionHandler<T> actionHandler;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        config();
    }

    /**
     * Hook for subclasses to set their fields before use.
     */
    protected void config() {
    }

    protected abstract int itemLayoutResourceId(int viewType);

    protected abstract SwipeRecyclerViewHolder createViewHolderC(View view, int viewType, ViewGroup parent);

    protected abstract void bindViewHolderC(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutResourceId(viewType), parent, false);
        return (BaseViewHolder) createViewHolderC(view, viewType, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Set before binding, so an action a row registers on its itemView takes its place.
        if (onItemClickListener != null && position < data.size()) {
            holder.itemView.setOnClickListener(v -> {
                int current = holder.getAdapterPosition() - headerViewsSize;
                if (current >= 0 && current < data.size()) {
                    onItemClickListener.onItemClick(v, current, data.get(current));
                }
            });
        }
        bindViewHolderC(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Makes a click on the view hand the action, row and item to the action handler.
     */
    protected void registerItemAction(String action, View view, int position, T item) {
        view.setOnClickListener(v -> {
            if (actionHandler != null) {
                // A row moves when one above is added or removed, so a row that still holds its
                // item reports its place at click time.
                View row = v;
                while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                int current = row.getParent() instanceof RecyclerView
                        ? ((RecyclerView) row.getParent()).getChildAdapterPosition(row) - headerViewsSize : -1;
                boolean moved = current >= 0 && current < data.size() && data.get(current) == item;
                actionHandler.onItemAction(action, v, moved ? current : position, item);
            }
        });
    }

    public void setActionHandler(ActionHandler<T> actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void refresh(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMore(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void append(T item) {
        data.add(item);
        notifyItemInserted(headerViewsSize + data.size() - 1);
    }

    public void addFirst(T item) {
        data.add(0, item);
        notifyItemInserted(headerViewsSize);
    }

    public void addAllFirst(List<T> list) {
        data.addAll(0, list);
        notifyItemRangeInserted(headerViewsSize, list.size());
    }

    /**
     * Removes the row at this adapter position (headers included).
     */
    public void remove(int position) {
        data.remove(position - headerViewsSize);
        notifyItemRemoved(position);
    }

    public void remove(T item) {
        int index = data.indexOf(item);
        if (index >= 0) {
            remove(index + headerViewsSize);
        }
    }

    public boolean contains(T item) {
        return data.contains(item);
    }

    public T getModel(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public interface ActionHandler<T> {
        void onItemAction(String action, View view, int position, T item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }
}
