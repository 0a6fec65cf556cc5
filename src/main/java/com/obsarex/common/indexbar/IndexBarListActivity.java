/*
 * A list screen wired to an IndexBar: touching a letter scrolls the list to that letter's group,
 * and when scrolling settles the bar highlights the letter of a row near the top. Pull-to-refresh
 * and load-more are switched off in config. The adapter from bindAdapter must be an IndexAdapter,
 * since both directions cast it to look up letters and positions. The layout manager kind is
 * detected on the first scroll and cached, and only linear and grid managers update the tracked
 * top position.
 */
package com.obsarex.common.indexbar;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.common.indexbar.base.Index;
import com.obsarex.common.indexbar.widget.IndexBar;
import com.obsarex.common.list.ListActivity;

public abstract class IndexBarListActivity<T extends Index> extends ListActivity<T>
        implements IndexBar.OnTouchingLetterChangedListener {

    /**
     * Read in onCreate, so it must be set to false before then to skip wiring the floating letter
     * view.
     */
    protected boolean showFloating = true;

    private IndexBar indexBar;

    private LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * Whether the list could not scroll further down at the previous scroll-state change.
     */
    private boolean isBottom;

    /**
     * Updated on every scroll for linear and grid managers; a staggered grid leaves it at its last
     * value.
     */
    private int firstVisibleItemPosition;

    private enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    @Override
    protected void config() {
        super.config();
        enableRefresh = false;
        enableLoadMore = false;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_index_bar_list;
    }

    @Override
    protected abstract IndexAdapter<T> bindAdapter();

    @Override
    protected void onCreate() {
        super.onCreate();
        indexBar = (IndexBar) findViewById(R.id.index_bar);
        if (showFloating) {
            indexBar.setFloatingText((TextView) findViewById(R.id.index_bar_floating));
        }
        indexBar.setOnTouchingLetterChangedListener(this);

        swipeRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager is checked before LinearLayoutManager because it extends it
                // and would otherwise be classed as linear.
                if (null == layoutManagerType) {
                    if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        throw new RuntimeException(
                                "Unsupported LayoutManager used. Valid ones are " + "LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }
                }
                switch (layoutManagerType) {
                    case LINEAR:
                        firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        break;
                    case GRID:
                        firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        break;
                    default:
                        return;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // isBottom is updated only after this check, so a settle is skipped when the list
                // was already at the bottom at the previous state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isBottom) {
                    // A positive position is moved back by two, e.g. 5 becomes 3; 0 stays 0.
                    firstVisibleItemPosition = firstVisibleItemPosition > 0 ? firstVisibleItemPosition - 2 : 0;
                    indexBar.setSelected(((IndexAdapter) adapter).getIndex(firstVisibleItemPosition));
                }
                isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);

            }
        });
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // -1 means the letter has no group, so nothing scrolls.
        int position = ((IndexAdapter) adapter).getPosition(letter);
        if (swipeRecyclerView.getRecyclerView() == null || position == -1) {
            return;
        }
        RecyclerView.LayoutManager mLayoutManager = swipeRecyclerView.getRecyclerView().getLayoutManager();
        if (mLayoutManager instanceof LinearLayoutManager) {
            // Any group except the first is scrolled to one past its start and placed at the top
            // with zero offset, e.g. a group starting at 4 scrolls to 5; GridLayoutManager also
            // takes this branch.
            position = position == 0 ? position : position + 1;
            ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position, 0);
        }
    }
}
