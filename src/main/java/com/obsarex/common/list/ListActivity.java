/*
 * Runs a paged, pull-to-refresh list screen. onCreate builds a SwipeRecyclerView from the
 * protected settings and the subclass adapter. The widget's refresh and load-more callbacks then
 * call requestForPage with the current page number. The subclass fetches that page and reports
 * back through requestSuccess, requestSuccessAndRefresh or onListError, which update the rows, the
 * empty, error or no-more state and the page counter. pageNum and isRequesting are the state
 * shared between the callbacks and those result methods.
 */
package com.obsarex.common.list;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.baselib.widget.swiperecycler.decoration.GridDividerItemDecoration;
import com.obsarex.coinclub.R;
import com.obsarex.ui.RecyclerViewHelper;

import java.util.List;

@SuppressLint("Registered")
public abstract class ListActivity<T> extends BaseActivity implements SwipeRecyclerView.OnLoadListener, BaseRecyclerAdapter.OnItemClickListener<T> {

    protected SwipeRecyclerView swipeRecyclerView;
    protected BaseRecyclerAdapter<T> adapter;

    /**
     * These switches and the resource ids below are read only in onCreate, so a subclass must
     * change them before onCreate runs for them to take effect.
     */
    protected boolean enableRefresh = true;
    protected boolean enableLoadMore = true;
    protected boolean autoRefresh = true;
    protected boolean canHalfScreenLoadMore = false;
    protected int headerViewsSize = 0;

    /**
     * Above 1 the list becomes a grid with that many columns plus horizontal and vertical divider
     * drawables; 1 or less gives a single-column linear list.
     */
    protected int columns = 1;
    protected int dividerHResId = R.drawable.common_divider_line_h;
    protected int dividerVResId = R.drawable.common_divider_line_v;

    /**
     * A value of 0 or below skips installing that state view, here and for errorResId.
     */
    protected int emptyResId = R.layout.common_empty;
    protected int errorResId = R.layout.common_error;
    protected boolean emptyOverHeader = false;
    protected boolean errorOverHeader = false;

    private int pageSize = 10;
    /**
     * Next page to request: 1 after a refresh, then advanced by successful results, e.g. 1 becomes
     * 2 after the first page and 2 becomes 3 after a non-empty second page.
     */
    protected int pageNum = 1;
    /**
     * Set when onRefresh starts a request and cleared by requestSuccess or onListError, so
     * repeated refresh callbacks start only one request at a time.
     */
    private boolean isRequesting = false;

    @Override
    protected int contentLayoutId() {
        return R.layout.common_list_with_toolbar;
    }

    @Override
    protected void onCreate() {
        swipeRecyclerView = findViewById(R.id.swipeRecyclerView);
        if(columns > 1){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columns);
            swipeRecyclerView.getRecyclerView().setLayoutManager(gridLayoutManager);
            GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(this, dividerHResId, dividerVResId);
            swipeRecyclerView.getRecyclerView().addItemDecoration(gridDividerItemDecoration);
        }else {
            swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        }
        //*************************关闭RecyclerView自带的动画**************************//
        RecyclerViewHelper.disableItemAnimations(swipeRecyclerView.getRecyclerView());
        if(emptyResId > 0)
            swipeRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(emptyResId, null));
        if(errorResId > 0)
            swipeRecyclerView.setErrorView(LayoutInflater.from(this).inflate(errorResId,null));
        // bindAdapter is called once here; the adapter must exist before the click listener and
        // the widget binding below use it.
        adapter = bindAdapter();
        adapter.setOnItemClickListener(this);
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setRefreshEnable(enableRefresh);
        swipeRecyclerView.setLoadMoreEnable(enableLoadMore);
        swipeRecyclerView.setEmptyOverHeader(emptyOverHeader);
        swipeRecyclerView.setCanHalfScreenLoadMore(canHalfScreenLoadMore);
        swipeRecyclerView.setOnLoadListener(this);
        // Starting the refresh triggers onRefresh, so the first page is requested without any user
        // action.
        if(autoRefresh){
            swipeRecyclerView.startRefresh();
        }
    }

    @Override
    public void onItemClick(View view, int position, T item) {

    }

    protected abstract BaseRecyclerAdapter<T> bindAdapter();

    /**
     * Implementations fetch this page and must end in requestSuccess, requestSuccessAndRefresh or
     * onListError, otherwise the refresh indicator is never stopped.
     */
    protected abstract void requestForPage(int pageNum);

    protected void requestSuccess(List<T> list){
        swipeRecyclerView.stopRefresh();
        // pageNum above 1 marks a load-more result: a non-empty list is appended and advances the
        // page, while a null or empty list shows the no-more footer and keeps pageNum as it is.
        if(pageNum > 1){
            if(list!=null&&list.size()>0){
                adapter.loadMore(list);
                pageNum++;
            }else {
                swipeRecyclerView.showNoMore("");
            }
        }else {
            // First-page result: a non-empty list replaces the contents, otherwise the status is
            // reset and the empty view is shown; pageNum moves to 2 in both cases.
            if(list!=null&&list.size()>0) {
                adapter.refresh(list);
            }
            else {
                swipeRecyclerView.resetStatus();
                swipeRecyclerView.showEmpty(emptyOverHeader);
            }
            pageNum++;
        }
        isRequesting = false;
    }

    /**
     * Replaces the whole contents regardless of pageNum; unlike requestSuccess it leaves pageNum
     * and isRequesting as they are.
     */
    protected void requestSuccessAndRefresh(List<T> list){
        swipeRecyclerView.stopRefresh();
        if(list!=null&&list.size()>0) {
            adapter.refresh(list);
        } else {
            swipeRecyclerView.resetStatus();
            swipeRecyclerView.showEmpty(emptyOverHeader);
        }
    }

    /**
     * The Throwable is not inspected; any error shows the error view and clears isRequesting so a
     * later refresh can start.
     */
    public void onListError(Throwable tr){
        swipeRecyclerView.stopRefresh();
        swipeRecyclerView.showError(errorOverHeader);
        isRequesting = false;
    }

    /**
     * Requests the page stored in pageNum, which the last successful result has already advanced.
     */
    @Override
    public void onLoadMore() {
        requestForPage(pageNum);
    }

    @Override
    public void onRefresh() {
        // A refresh arriving while a request is pending is ignored. Resetting pageNum to 1 makes
        // the result go through the first-page branch of requestSuccess.
        if(!isRequesting){
            pageNum = 1;
            requestForPage(pageNum);
            isRequesting = true;
        }
    }

    /**
     * Resets the widget status and scrolls to the top before starting the refresh, so the reload
     * begins at the first row; does nothing until onCreate has found the view.
     */
    @Override
    public void refresh() {
        if(swipeRecyclerView!=null) {
            swipeRecyclerView.resetStatus();
            swipeRecyclerView.getRecyclerView().scrollToPosition(0);
            swipeRecyclerView.startRefresh();
        }
    }
}
