/*
 * Turns ItemTouchHelper gestures into calls on an ItemTouchAdapter: dragging over another row
 * reports both positions through onItemMove, and a left or right swipe reports onItemDismiss. The
 * end of each interaction notifies the optional OnDragListener. Long-press dragging is off, so a
 * drag begins only when the caller starts it on the ItemTouchHelper.
 */
package com.obsarex.baselib.widget.swiperecycler.touch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag (in every direction on a grid, up and down in a list) and swipe for an ItemTouchAdapter.
 * Drags are started by the caller, e.g. on a long press.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemTouchAdapter adapter;
    private OnDragListener onDragListener;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    public ItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Positions are those of the RecyclerView's adapter. Returning true tells the helper the
        // move took place, so the ItemTouchAdapter must move its item and notify.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView ends every drag and every swipe, so onDragFinished follows a swipe as well.
        super.clearView(recyclerView, viewHolder);
        if (onDragListener != null) {
            onDragListener.onDragFinished();
        }
    }

    public interface ItemTouchAdapter {
        void onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);
    }

    public interface OnDragListener {
        void onDragFinished();
    }
}
