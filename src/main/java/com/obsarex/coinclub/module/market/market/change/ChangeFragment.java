/*
 * Shows the 24-hour change list as a four-column grid with no load-more. It fetches one list from
 * MarketApi and passes its token list to the base ListFragment through requestSuccess, or passes
 * the failure to onListError. Tapping a cell opens the detail trend screen for that item's topic
 * id and symbol.
 */
package com.obsarex.coinclub.module.market.market.change;

import android.annotation.SuppressLint;
import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MarketApi;
import com.obsarex.coinclub.model.market.Change;
import com.obsarex.coinclub.model.market.ChangeList;
import com.obsarex.coinclub.module.market.detail.MarketDetailTrendActivity;
import com.obsarex.common.list.ListFragment;

public class ChangeFragment extends ListFragment{

    private void onListLoaded(ChangeList changeList) {
        requestSuccess(changeList.getTokenList());
    }

    public void onChangeClick(View view, int position, Change data) {
        // getActivity is null once the fragment is detached, so a late tap does nothing.
        if(getActivity() != null){
            MarketDetailTrendActivity.start(getActivity(), data.getTopicId(), data.getSymbol());
        }
    }

    @Override
    protected void config() {
        super.config();
        // Runs after super.config so these values override the base defaults.
        enableLoadMore = false;
        columns = 4;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void requestForPage(int pageNum) {
        // The query uses the fragment's pageNum field. The response flows through
        // networkTransformer into onListLoaded, and errors go to onListError.
        ServiceFactory.create(MarketApi.class)
                .getChangeList(this.pageNum)
                .compose(RxTransformers.networkTransformer())
                .subscribe(list -> onListLoaded(list), this::onListError);

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_change_fragment;
    }

    @Override
    protected BaseRecyclerAdapter<Change> bindAdapter() {
        return new ChangeAdapter(getActivity());
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The cast holds because the items come from ChangeAdapter, whose data are Change objects.
        this.onChangeClick(view, position, (Change) data);
    }
}
