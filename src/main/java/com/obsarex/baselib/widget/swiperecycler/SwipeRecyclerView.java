/*
 * Drives a paged list: the caller gives an adapter and an OnLoadListener, and the listener's
 * answers come back through the adapter's data methods, stopRefresh, showNoMore, showEmpty or
 * showError. WrapAdapter is what the RecyclerView actually shows: header views, then the wrapped
 * adapter's rows, then at most one status row. An observer on the wrapped adapter forwards its
 * changes and clears a finished loading row. The flags loadingMore and noMore are shared by the
 * scroll listener, checkLoadMore and the observer. They keep one load-more running at a time and
 * stop it after the last page until a refresh or resetStatus.
 */
package com.obsarex.baselib.widget.swiperecycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView in a SwipeRefreshLayout, with header views above the adapter's rows and one
 * status row below them: loading more, no more, empty or error. Pull-to-refresh and reaching the
 * last row call the OnLoadListener. The adapter's notifications are passed on as they are, so they
 * take positions with the header views counted.
 */
public class SwipeRecyclerView extends FrameLayout {
    /**
     * Header i gets the type TYPE_HEADER - i (-1000, -1001, ...) and the status row TYPE_STATUS,
     * so the wrapped adapter's own view types must stay out of these values.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_STATUS = -2000;

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    /** Shows the empty or error view over the whole list, headers included. */
    private final FrameLayout overlay;
    /**
     * One progress bar, reused as the status row each time load-more starts; onDataChanged
     * recognises it by identity.
     */
    private final ProgressBar loadingView;
    private final List<View> headerViews = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    /**
     * Positions this adapter is bound with are data positions, while the RecyclerView's positions
     * count the headers too.
     */
    private RecyclerView.Adapter adapter;
    private View emptyView;
    private View errorView;
    /** The row after the adapter's rows, or null. */
    private View statusView;
    private OnLoadListener onLoadListener;
    private boolean loadMoreEnable = true;
    private boolean emptyOverHeader;
    /**
     * Also lets scroll callbacks with dy 0 or upward check, and drops the need for the list to be
     * scrolled off its top.
     */
    private boolean canHalfScreenLoadMore;
    /**
     * True from the moment a load-more is started until new rows arrive or a status is shown; it
     * blocks a second start from the many scroll callbacks that come before the first page does.
     */
    private boolean loadingMore;
    /**
     * Set by showNoMore and kept through new data, so no further load-more starts; only a pull,
     * startRefresh or resetStatus clears it.
     */
    private boolean noMore;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // A GridLayoutManager put in place of this must be set before setAdapter, as the
        // full-width span lookup is installed only when the wrap is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the refresh layout, so while visible it is drawn on top of the list, headers
        // included.
        overlay = new FrameLayout(context);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        // noMore is reset before the listener runs, so the new first page can be followed by
        // load-more again.
        refreshLayout.setOnRefreshListener(() -> {
            noMore = false;
            if (onLoadListener != null) {
                onLoadListener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // A layout pass reports dy 0; such calls and upward scrolls check only when
                // half-screen load-more is on.
                if (dy > 0 || canHalfScreenLoadMore) {
                    checkLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer leaves the previous adapter, so its later changes no longer reach the wrap.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        this.adapter = adapter;
        // The header count is pushed before the observer is registered, so the adapter's
        // notifications already count the headers.
        syncHeaderCount();
        adapter.registerAdapterDataObserver(wrapAdapter.observer);
        recyclerView.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        syncHeaderCount();
        // Every later position shifts by one, so the whole list is rebound.
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * An adapter shown under header views counts them as its headerViewsSize.
     */
    private void syncHeaderCount() {
        // With no header views the adapter's own headerViewsSize, such as rows declared in its
        // config(), is left as it is; a later header overwrites it with the header count.
        if (adapter instanceof BaseRecyclerAdapter && !headerViews.isEmpty()) {
            ((BaseRecyclerAdapter<?>) adapter).headerViewsSize = headerViews.size();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    public void setRefreshEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setEmptyOverHeader(boolean emptyOverHeader) {
        this.emptyOverHeader = emptyOverHeader;
    }

    /**
     * Whether load-more also starts when the rows do not fill the view.
     */
    public void setCanHalfScreenLoadMore(boolean canHalfScreenLoadMore) {
        this.canHalfScreenLoadMore = canHalfScreenLoadMore;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Shows the refresh spinner and asks the listener for the first page.
     */
    public void startRefresh() {
        noMore = false;
        refreshLayout.setRefreshing(true);
        // The listener is called here directly, as showing the spinner from code does not go
        // through the pull listener.
        if (onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Clears the status row and the overlay, and allows load-more again.
     */
    public void resetStatus() {
        noMore = false;
        loadingMore = false;
        overlay.removeAllViews();
        overlay.setVisibility(GONE);
        setStatusView(null);
    }

    /**
     * Shows the empty view alone: the rows of a BaseRecyclerAdapter are cleared first.
     */
    public void showEmpty(boolean overHeader) {
        // The rows are cleared through the adapter, so the observer runs first and the empty view
        // set just after is what stays.
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter<?>) adapter).refresh(new ArrayList<>());
        }
        // Either the per-call flag or the setEmptyOverHeader default puts the view on the overlay.
        showStatus(emptyView, overHeader || emptyOverHeader);
    }

    public void showError(boolean overHeader) {
        showStatus(errorView, overHeader);
    }

    /**
     * Ends load-more; a non-empty text is shown below the rows.
     */
    public void showNoMore(String text) {
        // noMore is set even without text; then the status row is only removed.
        noMore = true;
        loadingMore = false;
        TextView textView = null;
        if (text != null && text.length() > 0) {
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            // 12 dp in pixels, e.g. 24 at a density of 2.0.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(text);
        }
        setStatusView(textView);
    }

    private void showStatus(View view, boolean overHeader) {
        // Any status ends a running load-more; a null view changes nothing else, so the previous
        // status stays on screen.
        loadingMore = false;
        if (view == null) {
            return;
        }
        // A View can have only one parent, so it is taken out of the overlay or an old status
        // container before being added again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Over the header, the status row is dropped and the overlay shows the view; otherwise the
        // view becomes the row below the data and the overlay is left as it is.
        if (overHeader) {
            setStatusView(null);
            overlay.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            overlay.setVisibility(VISIBLE);
        } else {
            setStatusView(view);
        }
    }

    private void setStatusView(View view) {
        statusView = view;
        // The row appears, changes or goes away, which changes the count, so the whole wrap is
        // rebound.
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Starts load-more once the last row is shown, unless it is off, running or at its end.
     */
    private void checkLoadMore() {
        // Nothing starts while turned off, already running, finished, without a listener or rows,
        // during a refresh, or with a layout manager that is not linear; a GridLayoutManager is a
        // LinearLayoutManager and passes.
        if (!loadMoreEnable || loadingMore || noMore || onLoadListener == null || adapter == null
                || adapter.getItemCount() == 0 || refreshLayout.isRefreshing()
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The last wrap row must be visible, the status row included when there is one: with 2
        // headers and 10 rows that is position 11. Without half-screen load-more the list must
        // also be scrolled off its top, which a list shorter than the view never is.
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (last < wrapAdapter.getItemCount() - 1
                || (!canHalfScreenLoadMore && !recyclerView.canScrollVertically(-1))) {
            return;
        }
        // Set before posting, so scroll callbacks that arrive before the post runs find a load
        // already started.
        loadingMore = true;
        // Posted, as the list may not change while it scrolls or lays out.
        recyclerView.post(() -> {
            // The spinner becomes the status row before the listener is asked, so rows the
            // listener adds at once clear it again in onDataChanged.
            setStatusView(loadingView);
            onLoadListener.onLoadMore();
        });
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Maps RecyclerView positions onto three ranges: 0 to headers-1 are header views, then the
     * wrapped adapter's rows, then the status row when statusView is set.
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** Passes the adapter's changes on; new rows end loading and clear the status shown. */
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // State is cleared before notifying, so the count the RecyclerView reads next no
                // longer holds a stale status row.
                onDataChanged();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // A cleared status row changes the count outside the inserted range, so a full
                // rebind replaces the range notice.
                if (onDataChanged()) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Removals leave the status row and overlay as they are, so an emptied list keeps
                // whatever status it had.
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        };

        /** Returns whether the status row or overlay was cleared. */
        private boolean onDataChanged() {
            loadingMore = false;
            // The loading row always goes; any other status goes only when rows exist and noMore
            // is not set. For example, after showNoMore("end") new rows keep the text below them.
            boolean cleared = statusView == loadingView
                    || (adapter.getItemCount() > 0 && statusView != null && !noMore);
            if (cleared) {
                statusView = null;
            }
            // The overlay is hidden only once the adapter has rows, so a clear down to zero rows
            // keeps the empty or error view.
            if (adapter.getItemCount() > 0 && overlay.getVisibility() == VISIBLE) {
                overlay.removeAllViews();
                overlay.setVisibility(GONE);
            }
            return cleared;
        }

        @Override
        public int getItemCount() {
            // For example, 2 headers, 5 rows and a status row give 8.
            return headerViews.size() + (adapter == null ? 0 : adapter.getItemCount()) + (statusView == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                // Each header gets its own type, as each header holder wraps one particular view.
                return TYPE_HEADER - position;
            }
            int index = position - headerViews.size();
            // Positions past the adapter's rows can only be the status row.
            return index < adapter.getItemCount() ? adapter.getItemViewType(index) : TYPE_STATUS;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reverses TYPE_HEADER - position: with 2 headers, the types -1000 and -1001 map back
            // to header 0 and header 1.
            if (viewType > TYPE_HEADER - headerViews.size() && viewType <= TYPE_HEADER) {
                return fullWidthHolder(headerViews.get(TYPE_HEADER - viewType));
            }
            if (viewType == TYPE_STATUS) {
                // Each status holder gets a fresh container; the current statusView is moved into
                // it on bind.
                return fullWidthHolder(new FrameLayout(parent.getContext()));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        private SwipeRecyclerViewHolder fullWidthHolder(View view) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The width is forced to the list's; a height the view already had is kept, otherwise
            // it wraps its content.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                    params == null ? LayoutParams.WRAP_CONTENT : params.height));
            return new SwipeRecyclerViewHolder(view);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int index = position - headerViews.size();
            // A header holder already holds its view, so there is nothing to bind.
            if (index < 0) {
                return;
            }
            if (index < adapter.getItemCount()) {
                // The wrapped adapter is bound with the data position, headers subtracted.
                adapter.onBindViewHolder(holder, index);
            } else {
                FrameLayout container = (FrameLayout) holder.itemView;
                // The container may still hold an earlier status view; it is emptied, and the
                // current one is taken from any old container and centred in it.
                container.removeAllViews();
                if (statusView.getParent() != null) {
                    ((ViewGroup) statusView.getParent()).removeView(statusView);
                }
                container.addView(statusView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView view) {
            // Header and status rows take a whole line of a grid.
            if (view.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) view.getLayoutManager();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int index = position - headerViews.size();
                        // Header and status rows take every span and each adapter row takes one:
                        // with 3 spans a header fills a line, while rows sit three to a line.
                        return index < 0 || index >= adapter.getItemCount() ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
