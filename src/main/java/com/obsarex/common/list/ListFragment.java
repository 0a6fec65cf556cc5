/*
 * Provides the fragment version of the paged list. initViews sets up the SwipeRecyclerView from
 * the protected settings and the subclass adapter. The widget's refresh and load-more callbacks
 * ask requestForPage for the page held in pageNum. The subclass reports back through
 * requestSuccess or onListError, which replace or append rows, show the empty, error or no-more
 * state and advance pageNum; isRequesting keeps overlapping refreshes apart. Setting
 * adapterDeferred hands the attach step to onCustomBind.
 */
package com.obsarex.common.list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.baselib.widget.swiperecycler.decoration.GridDividerItemDecoration;
import com.obsarex.coinclub.R;
import com.obsarex.ui.RecyclerViewHelper;

import java.util.List;

public abstract class ListFragment<T> extends BaseFragment implements SwipeRecyclerView.OnLoadListener, BaseRecyclerAdapter.OnItemClickListener<T> {

    protected SwipeRecyclerView swipeRecyclerView;
    protected BaseRecyclerAdapter<T> adapter;

    /**
     * Read only in initViews, so changes to these settings must be made before the fragment's view
     * is created.
     */
    protected boolean enableRefresh = true;
    protected boolean enableLoadMore = true;
    protected boolean autoRefresh = true;
    protected boolean canHalfScreenLoadMore = false;
    protected int headerViewsSize = 0;

    protected int columns = 1;
    protected int dividerHResId = R.drawable.common_divider_line_h;
    protected int dividerVResId = R.drawable.common_divider_line_v;

    protected int emptyResId = R.layout.common_empty;
    protected int errorResId = R.layout.common_error;
    protected boolean emptyOverHeader = false;
    protected boolean errorOverHeader = false;

    protected int pageSize = 20;
    protected int pageNum = 1;
    /**
     * When true, initViews creates the adapter and sets its click listener but leaves attaching it
     * to onCustomBind.
     */
    protected boolean adapterDeferred = false;

    private boolean isRequesting = false;

    @Override
    protected int contentLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initViews(View inflate) {
        swipeRecyclerView = inflate.findViewById(R.id.swipeRecyclerView);
        if(columns > 1){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columns);
            swipeRecyclerView.getRecyclerView().setLayoutManager(gridLayoutManager);
            // The grid layout manager is set even without an activity, but the divider decoration
            // is added only when getActivity returns one.
            if(getActivity()!=null) {
                GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(getActivity(), dividerHResId, dividerVResId);
                swipeRecyclerView.getRecyclerView().addItemDecoration(gridDividerItemDecoration);
            }
        }else {
            swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        //*************************关闭RecyclerView自带的动画**************************//
        RecyclerViewHelper.disableItemAnimations(swipeRecyclerView.getRecyclerView());
        if(emptyResId > 0)
            swipeRecyclerView.setEmptyView(LayoutInflater.from(getActivity()).inflate(emptyResId, null));
        if(errorResId > 0)
            swipeRecyclerView.setErrorView(LayoutInflater.from(getActivity()).inflate(errorResId,null));
        adapter = bindAdapter();
        adapter.setOnItemClickListener(this);
        // With adapterDeferred set and onCustomBind not overridden, no adapter is attached to the
        // widget.
        if(adapterDeferred){
            onCustomBind();
        }else {
            swipeRecyclerView.setAdapter(adapter);
        }
        // These widget settings are applied after the adapter step in both branches.
        swipeRecyclerView.setRefreshEnable(enableRefresh);
        swipeRecyclerView.setLoadMoreEnable(enableLoadMore);
        swipeRecyclerView.setEmptyOverHeader(emptyOverHeader);
        swipeRecyclerView.setCanHalfScreenLoadMore(canHalfScreenLoadMore);
        swipeRecyclerView.setOnLoadListener(this);
        // The started refresh reaches onRefresh, which requests page 1.
        if(autoRefresh){
            swipeRecyclerView.startRefresh();
        }
    }

    protected void onCustomBind(){}

    @Override
    public void onItemClick(View view, int position, T item) {

    }

    protected abstract BaseRecyclerAdapter<T> bindAdapter();

    protected abstract void requestForPage(int pageNum);

    /**
     * A first-page result (pageNum 1) replaces rows or shows the empty view and always moves
     * pageNum to 2. Later pages append and advance only when non-empty, so an empty page 3 shows
     * no-more and leaves pageNum at 3.
     */
    protected void requestSuccess(List<T> list){
        swipeRecyclerView.stopRefresh();
        if(pageNum > 1){
            if(list!=null&&list.size()>0){
                adapter.loadMore(list);
                pageNum++;
            }else {
                swipeRecyclerView.showNoMore("");
            }
        }else {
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
     * Any failure shows the error view and clears isRequesting so a later pull-down can run;
     * pageNum is unchanged, so load-more asks for the same page again.
     */
    public void onListError(Throwable tr){
        swipeRecyclerView.stopRefresh();
        swipeRecyclerView.showError(errorOverHeader);
        isRequesting = false;
    }

    @Override
    public void onLoadMore() {
        requestForPage(pageNum);
    }

    @Override
    public void onRefresh() {
        // Refreshes are dropped while one is pending; pageNum 1 routes the result to the
        // first-page branch.
        if(!isRequesting){
            pageNum = 1;
            requestForPage(pageNum);
            isRequesting = true;
        }
    }

    /**
     * Same effect as a pull-down: status reset, scroll to the top, then a refresh that reaches
     * onRefresh; skipped until initViews has found the view.
     */
    @Override
    public void request() {
        if(swipeRecyclerView!=null) {
            swipeRecyclerView.resetStatus();
            swipeRecyclerView.getRecyclerView().scrollToPosition(0);
            swipeRecyclerView.startRefresh();
        }
    }
}
