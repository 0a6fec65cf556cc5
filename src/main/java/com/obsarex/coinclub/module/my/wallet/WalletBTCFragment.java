/*
 * Shows the current user's BTC/ETH billing history in pages of 20, with WalletBTCAdapter rendering
 * the rows and the llText layout shown in place of the list when there is nothing to display.
 * ListFragment drives the flow: config turns pull-to-refresh off and load-more on, and the base
 * class calls requestForPage for each page. Each response goes to showBilling, which switches
 * between list and placeholder before passing the items to requestSuccess. Errors go to
 * onListError.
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
import com.obsarex.coinclub.api.WalletApi;
import com.obsarex.coinclub.model.home.post.WalletBTCorETHBean;
import com.obsarex.common.list.ListFragment;

public class WalletBTCFragment extends ListFragment<WalletBTCorETHBean.BillingBean> implements BaseRecyclerAdapter.ActionHandler<WalletBTCorETHBean.BillingBean> {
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
        // The header is inflated without a parent and added above the billing rows. The white
        // background is applied to the whole list.
        View rootView = View.inflate(getActivity(), R.layout.my_wallet_fragment_header, null);
        swipeRecyclerView.addHeaderView(rootView);
        swipeRecyclerView.setBackgroundResource(R.drawable.bg_task_item_white);
    }

    @Override
    protected BaseRecyclerAdapter<WalletBTCorETHBean.BillingBean> bindAdapter() {
        return new WalletBTCAdapter(getActivity());
    }

    @Override
    public void onItemAction(String what, View view, int position, WalletBTCorETHBean.BillingBean item) {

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
        // The page number and the page size "20" are sent as strings, together with a fixed final
        // argument "1". The user id is read from MyApplication's user info, so a logged-in user
        // must be present when a page is requested.
        addDisposable(ServiceFactory
                .create(WalletApi.class)
                .getBillingList(MyApplication.getUserInfo().getUserId(),page + "", "20", "1")
                .compose(RxTransformers.networkTransformer())
                .subscribe(
                        wallet -> showBilling(wallet),
                        this::onListError
                ));
    }

    private void showBilling(WalletBTCorETHBean wallet) {
        // The placeholder replaces the list when billing is null on any page, or empty on the
        // first page. An empty later page keeps the list visible: for example, pageNum 2 with zero
        // items leaves the page 1 rows on screen.
        if (wallet.getBilling() == null || (wallet.getBilling().size() <= 0 && pageNum == 1)) {
            swipeRecyclerView.setVisibility(View.GONE);
            llText.setVisibility(View.VISIBLE);
        } else {
            swipeRecyclerView.setVisibility(View.VISIBLE);
            llText.setVisibility(View.GONE);
        }
        // The billing list goes to requestSuccess as it came, including when it is null.
        requestSuccess(wallet.getBilling());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
