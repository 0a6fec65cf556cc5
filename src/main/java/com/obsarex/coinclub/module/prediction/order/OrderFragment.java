/*
 * Lists the logged-in user's prediction orders under a header that shows their total bonus and
 * ranking. requestForPage fetches a page for the user id. showOrderList fills the header, passes
 * the orders to requestSuccess and starts a one-second handler loop that redraws the countdowns. A
 * broadcast receiver registered in initViews picks up socket order messages and updates matching
 * pending orders in place. onDestroy removes the handler's messages and unregisters the receiver.
 */
package com.obsarex.coinclub.module.prediction.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PredictionApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.prediction.PredictionOrder;
import com.obsarex.coinclub.model.prediction.PredictionOrderList;
import com.obsarex.coinclub.socket.SocketManager;
import com.obsarex.common.list.ListFragment;
import com.umeng.analytics.MobclickAgent;

public class OrderFragment extends ListFragment<PredictionOrder> {

    private Handler handler;

    private View headerView;
    private TextView bonusView, rankView;

    private BroadcastReceiver receiver;

    @SuppressLint("HandlerLeak")
    @Override protected void initViews(View convertView) {
        super.initViews(convertView);
        MobclickAgent.onEvent(getActivity(), "prediction_order_click");
        // The header is inflated without a parent and added to the list. config sets
        // headerViewsSize to 1 to count it.
        headerView =
                LayoutInflater.from(getActivity()).inflate(R.layout.prediction_order_header, null);
        swipeRecyclerView.addHeaderView(headerView);
        bonusView = (TextView) headerView.findViewById(R.id.bonus);
        rankView = (TextView) headerView.findViewById(R.id.rank);

        // Ticks once a second so the order countdowns are redrawn
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                // The handler schedules the next message before notifying, so the loop keeps going
                // until onDestroy removes its messages.
                handler.sendEmptyMessageDelayed(0, 1000);
                adapter.notifyDataSetChanged();
            }
        };

        registerOrderReceiver();
    }

    @Override protected void config() {
        super.config();
        // This must match the one header added in initViews. updateOrder uses it to offset adapter
        // positions.
        this.headerViewsSize = 1;
        this.enableRefresh = false;
        // Errors show the same resource as an empty list, and both states are drawn over the
        // header.
        this.errorResId = this.emptyResId;
        this.errorOverHeader = true;
        this.emptyOverHeader = true;
    }

    @Override protected int contentLayoutId() {
        return R.layout.prediction_list;
    }

    @Override protected BaseRecyclerAdapter<PredictionOrder> bindAdapter() {
        return new OrderAdapter(getActivity(), this);
    }

    @Override
    protected void requestForPage(int pageIndex) {
        // The request uses the user id from MyApplication.getUserInfo, so it depends on user info
        // being available.
        addDisposable(ServiceFactory.create(PredictionApi.class)
                .getPredictionOrders(MyApplication.getUserInfo().getUserId(), pageIndex)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::showOrderList, this::onListError));
    }

    private void showOrderList(PredictionOrderList data) {
        // A null response leaves the header and the list as they are, and does not start the
        // countdown loop.
        if (data == null) {
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        bonusView.setText(
                String.format(getString(R.string.ccu_form_space), FormatUtils.trimZeros(data.getBonus())));
        rankView.setText(data.getRanking());

        // requestSuccess receives only the order list. The bonus and ranking appear only in the
        // header.
        requestSuccess(data.getMyOrder());
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onListError(Throwable throwable) {
        // The header is hidden on error, so only the error view shows.
        headerView.setVisibility(View.GONE);
        super.onListError(throwable);
    }

    @Override public void refresh() {
        onRefresh();
    }

    /**
     * Scans every loaded order and updates only the ones whose id matches and whose forecast is
     * still "100". It copies the bonus, forecast and end price from the pushed order. The changed
     * row is notified at headerViewsSize + i, so a match at i = 2 refreshes adapter item 3. If
     * several loaded orders share the id, each one is updated.
     */
    private void updateOrder(PredictionOrder order) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            PredictionOrder model = adapter.getModel(i);
            if (order.getId().equals(model.getId()) && "100".equals(model.getForecast())) {
                model.setBouns(order.getBouns());
                model.setForecast(order.getForecast());
                model.setNewPrice(order.getNewPrice());
                adapter.notifyItemChanged(headerViewsSize + i);
            }
        }
    }

    private void registerOrderReceiver() {
        receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                // The "content" extra carries the order as JSON. When it cannot be parsed into an
                // order, the message is ignored.
                String content = intent.getStringExtra("content");
                PredictionOrder order = JsonUtils.fromJson2(content, PredictionOrder.class);
                if (order == null) {
                    return;
                }
                updateOrder(order);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(SocketManager.ACTION_SOCKET_MESSAGE_ORDER);
        // The receiver is registered only while an activity is attached. onDestroy makes the same
        // check before unregistering it.
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, which stops the one-second redraw loop.
        handler.removeCallbacksAndMessages(null);
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }
}
