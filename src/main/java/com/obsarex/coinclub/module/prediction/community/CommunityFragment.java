/*
 * Paged list of community prediction orders. ListFragment calls requestForPage with a page index,
 * and a successful response passes its order list to requestSuccess. Failures go to onListError.
 * config turns off pull-to-refresh, allows loading more when the list only half fills the screen,
 * and logs an analytics event when the tab opens.
 */
package com.obsarex.coinclub.module.prediction.community;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PredictionApi;
import com.obsarex.coinclub.model.prediction.PredictionCommunityList;
import com.obsarex.coinclub.model.prediction.PredictionOrder;
import com.obsarex.common.list.ListFragment;
import com.umeng.analytics.MobclickAgent;

public class CommunityFragment extends ListFragment<PredictionOrder> {

    @Override protected void config() {
        super.config();
        this.enableRefresh = false;
        this.canHalfScreenLoadMore = true;

        // The event is logged each time config runs, which means once per fragment setup.
        MobclickAgent.onEvent(getActivity(), "prediction_community_click");
    }

    @Override protected int contentLayoutId() {
        return R.layout.prediction_list;
    }

    @Override protected BaseRecyclerAdapter<PredictionOrder> bindAdapter() {
        return new CommunityAdapter(getActivity());
    }

    @Override
    protected void requestForPage(int pageIndex) {
        // The page index from the base class is passed unchanged to getCommunityList.
        addDisposable(ServiceFactory.create(PredictionApi.class)
                .getCommunityList(pageIndex)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::showCommunity, this::onListError));
    }

    private void showCommunity(PredictionCommunityList data) {
        // A null response returns without calling requestSuccess or onListError, so the list keeps
        // its current state.
        if (data == null) {
            return;
        }
        // Only the getMyCommunity list reaches the base class. Any other fields of the response
        // are ignored.
        requestSuccess(data.getMyCommunity());
    }
}
