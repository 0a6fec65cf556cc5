/*
 * Shows the current user's CCU award history in pages of 20, with WalletAdapter rendering the rows
 * and the llText layout shown in place of the list when the first page is empty. ListFragment
 * drives the flow: config turns pull-to-refresh off and load-more on, and the base class calls
 * requestForPage for each page. Each response goes to showAwards, which switches between list and
 * placeholder before passing the items to requestSuccess. Errors go to onListError.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.my.wallet.Awards;
import com.obsarex.coinclub.model.my.wallet.AwardsList;
import com.obsarex.common.list.ListFragment;

public class WalletCCUFragment extends ListFragment<Awards> implements BaseRecyclerAdapter.ActionHandler<Awards> {
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.ll_text)
    LinearLayout llText;

    @Override
    protected int contentLayoutId() {
        return R.layout.wallet_ccu_fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The same header layout and white background as the BTC list; the header is inflated
        // without a parent and sits above the award rows.
        View rootView = View.inflate(getActivity(), R.layout.my_wallet_fragment_header, null);
        swipeRecyclerView.addHeaderView(rootView);
        swipeRecyclerView.setBackgroundResource(R.drawable.bg_task_item_white);
    }

    @Override
    protected BaseRecyclerAdapter<Awards> bindAdapter() {
        return new WalletAdapter(getActivity());
    }

    @Override
    public void onItemAction(String what, View view, int position, Awards item) {

    }


    @Override
    protected void config() {
        // super.config runs first so these two flags override whatever defaults the base class
        // sets.
        super.config();
        enableRefresh = false;
        enableLoadMore = true;
    }

    @Override
    protected void requestForPage(int page) {
        // Unlike the billing request, page and size go to getAwardsList as ints. The user id is
        // read from MyApplication's user info, so a logged-in user must be present when a page is
        // requested.
        addDisposable(ServiceFactory.create(UserApi.class)
                .getAwardsList(MyApplication.getUserInfo().getUserId(),page, 20)
                .compose(RxTransformers.networkTransformer())
                .subscribe(
                        awards -> showAwards(awards),
                        this::onListError
                ));
    }

    private void showAwards(AwardsList awards) {
        // A null or empty awards list counts as empty only when pageNum is 1. On later pages, for
        // example pageNum 3 with no items, the list stays visible and the placeholder stays
        // hidden.
        if ((awards.getAwards() == null || awards.getAwards().size() <= 0) && pageNum == 1) {
            swipeRecyclerView.setVisibility(View.GONE);
            llText.setVisibility(View.VISIBLE);
        } else {
            swipeRecyclerView.setVisibility(View.VISIBLE);
            llText.setVisibility(View.GONE);
        }
        // The awards list goes to requestSuccess as it came, including when it is null.
        requestSuccess(awards.getAwards());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
