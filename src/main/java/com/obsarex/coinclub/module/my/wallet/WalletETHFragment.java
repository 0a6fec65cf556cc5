/*
 * Loads ETH billing records page by page into the list shown by `WalletETHAdapter`.
 * `requestForPage` calls the wallet API with the user id, the page number and the fixed arguments
 * "20" and "2". `showBilling` then switches between the list and a placeholder and passes the
 * records to `requestSuccess` from `ListFragment`. `config` turns pull-to-refresh off and loading
 * more on, and `initViews` adds a header above the list.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.WalletApi;
import com.obsarex.coinclub.model.home.post.WalletBTCorETHBean;
import com.obsarex.common.list.ListFragment;

public class WalletETHFragment extends ListFragment<WalletBTCorETHBean.BillingBean> implements BaseRecyclerAdapter.ActionHandler<WalletBTCorETHBean.BillingBean> {


  @BindView(R.id.ll_text)
  LinearLayout llText;
  @BindView(R.id.swipeRecyclerView)
  SwipeRecyclerView swipeRecyclerView;


  private void showBilling(WalletBTCorETHBean walletBTCorETHBean) {

    // an empty first page shows the placeholder text instead of the list
    if (walletBTCorETHBean.getBilling() != null
            && (walletBTCorETHBean.getBilling().size() > 0 || pageNum != 1)) {
      // On later pages the list stays visible even when a page comes back empty, so rows already
      // loaded are not hidden.
      swipeRecyclerView.setVisibility(View.VISIBLE);
      llText.setVisibility(View.GONE);
    } else {
      swipeRecyclerView.setVisibility(View.GONE);
      llText.setVisibility(View.VISIBLE);
    }
    // Called in every case, including a null list, after the visibility switch.
    requestSuccess(walletBTCorETHBean.getBilling());
  }

  @Override
  public void onItemAction(String tag, View v, int position, WalletBTCorETHBean.BillingBean model) {

  }

  @Override
  protected void config() {
    super.config();
    // Set after `super.config()` so these values replace whatever the base class assigned.
    enableRefresh = false;
    enableLoadMore = true;
  }

  @Override
  protected void requestForPage(int page) {
    // The subscription goes to `addDisposable`, and failures go to `onListError` instead of
    // `showBilling`.
    addDisposable(ServiceFactory
            .create(WalletApi.class)
            .getBillingList(MyApplication.getUserInfo().getUserId(), page + "", "20", "2")
            .compose(RxTransformers.networkTransformer())
            .subscribe(walletBTCorETHBean -> showBilling(walletBTCorETHBean), this::onListError));
  }


  @Override
  protected int contentLayoutId() {
    return R.layout.wallet_ccu_fragment;
  }


  @Override
  protected void initViews(View rootView) {
    super.initViews(rootView);

    // Inflated with a null parent, so the layout parameters on the header layout's root are not
    // applied.
    View header = View.inflate(getActivity(), R.layout.my_wallet_fragment_header, null);
    swipeRecyclerView.addHeaderView(header);
    swipeRecyclerView.setBackgroundResource(R.drawable.bg_task_item_white);
  }

  @Override
  protected BaseRecyclerAdapter<WalletBTCorETHBean.BillingBean> bindAdapter() {
    return new WalletETHAdapter(getActivity());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

}
