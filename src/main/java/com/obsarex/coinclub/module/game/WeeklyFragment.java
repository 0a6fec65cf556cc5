/*
 * Shows the weekly ranking board and the current user's own place on it, the same way the daily
 * board does. initViews builds a header for the first three places and starts loading through
 * refresh, which also logs an analytics event. loadData fills the bound 'my info' row, passes
 * entries from index 3 onward to the list through requestSuccess, and switches the header, the 'my
 * info' row and ll_empty. A ToggleEvent from EventBus reloads everything while the view exists.
 */
package com.obsarex.coinclub.module.game;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.game.BillboardWeekBean.BillWeekBean;
import com.obsarex.coinclub.api.GameApi;
import com.obsarex.common.list.ListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeeklyFragment extends ListFragment<BillWeekBean> {

    /**
     * Podium views in the header, looked up by hand in initHeader rather than bound; they stay
     * null until it has run.
     */
    ImageView imgHeadSilver;
    ImageView imgGold;
    ImageView imgCopper;
    TextView tvNameSilver;
    TextView tvNameGold;
    TextView tvNameCopper;
    TextView tvCopperCcu, tvGoldCcu, tvSilverCcu;
    RelativeLayout rlRank1;
    /**
     * Holds the entries past the top three for one hand-off. It is empty between loads, because
     * the success path that fills it clears it again afterwards.
     */
    List<BillWeekBean> extraItems = new ArrayList<>();
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.img_my_icon)
    ImageView imgMyIcon;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_money_ccu)
    TextView tv_my_money_ccu;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.rl_my_info)
    RelativeLayout rl_my_info;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Fills the podium from the first three entries: index 0 goes to gold, 1 to silver and 2 to
     * copper. The list must not be empty, or list.get(0) throws, and loadData checks this first.
     * With one entry, only the gold views are written.
     */
    private void showTopThree(List<BillWeekBean> list) {
        if (list.size() > 1) {

            ImageLoader.loadAvatar(getActivity(), imgHeadSilver, list.get(1).getHeadPic());
            tvNameSilver.setText(list.get(1).getUserName());
            // The amount and the ccu string are joined with no space, while list rows put a space
            // between them.
            tvSilverCcu.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(list.get(1).getSumPrice()), getString(R.string.ccu)));
        }

        ImageLoader.loadAvatar(getActivity(), imgGold, list.get(0).getHeadPic());
        tvNameGold.setText(list.get(0).getUserName());
        tvGoldCcu.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(list.get(0).getSumPrice()), getString(R.string.ccu)));

        if (list.size() > 2) {
            ImageLoader.loadAvatar(getActivity(), imgCopper, list.get(2).getHeadPic());
            tvNameCopper.setText(list.get(2).getUserName());
            tvCopperCcu.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(list.get(2).getSumPrice()), getString(R.string.ccu)));
        }
    }

    private void initHeader() {
        // Inflated with a null parent and added as a header of swipeRecyclerView. Because
        // swipeRecyclerView is a bound field, the binding must already be in place.
        final View top = LayoutInflater.from(getActivity()).inflate(R.layout.game_list_head, null);
        swipeRecyclerView.addHeaderView(top);

        rlRank1 = top.findViewById(R.id.rl_1);
        imgHeadSilver = top.findViewById(R.id.img_head_silver);
        imgGold = top.findViewById(R.id.img_gold);
        imgCopper = top.findViewById(R.id.img_copper);
        tvNameSilver = top.findViewById(R.id.tv_name_silver);
        tvNameGold = top.findViewById(R.id.tv_name_gold);
        tvNameCopper = top.findViewById(R.id.tv_name_copper);
        tvSilverCcu = top.findViewById(R.id.tv_silver_ccu);
        tvGoldCcu = top.findViewById(R.id.tv_gold_ccu);
        tvCopperCcu = top.findViewById(R.id.tv_copper_ccu);
        // The load starts only after every header field is set, since the success handler writes
        // to them.
        refresh();
    }

    private void loadData() {
        // Paging is not used; the counter is set back to 0 on each load.
        pageNum = 0;
        // Asks getBillboardWeek for the current user's id. The first lambda handles the response
        // and the second handles a failure.
        ServiceFactory.create2(GameApi.class).getBillboardWeek(MyApplication.getUserInfo().getUserId()).compose(RxTransformers.networkTransformer()).subscribe(billboardBean -> {
            // The view may have been destroyed while the request was in flight.
            if (getView() == null) {
                return;
            }
            tvMyNum.setText(String.format("%d", billboardBean.getMyBillboard()));
            // getMyBouns is shown as returned, without formatTwoDecimals, with the ccu string
            // directly after it.
            tv_my_money_ccu.setText(String.format("%s%s", billboardBean.getMyBouns(), getString(R.string.ccu)));
            tvMyName.setText(billboardBean.getMyName());
            ImageLoader.loadAvatar(getActivity(), imgMyIcon, billboardBean.getMyHeadPic());

            if (billboardBean.getBillboardWeek() != null && billboardBean.getBillboardWeek().size() > 0) {
                showTopThree(billboardBean.getBillboardWeek());
                // the top three are shown in the header, the rest goes into the list
                if (billboardBean.getBillboardWeek().size() > 3) {
                    if (extraItems.size() > 0) {
                        extraItems.clear();
                    }
                    // Copies entries from index 3 onward. For a board of 6, indices 3 to 5 become
                    // three list rows; for a board of 2, this block is skipped and the list gets
                    // an empty extraItems.
                    for (int i = 3; i < billboardBean.getBillboardWeek().size(); i++) {
                        extraItems.add(billboardBean.getBillboardWeek().get(i));
                    }
                }
                requestSuccess(extraItems);
                // Emptied after the hand-off so the next load starts from nothing.
                extraItems.clear();
            } else {
                // An empty board hands over an empty list too, which ends the loading spinner.
                requestSuccess(extraItems);
            }
            // The header and the 'my info' row show only when the board has entries; otherwise
            // ll_empty takes their place.
            if (billboardBean.getBillboardWeek() != null && billboardBean.getBillboardWeek().size() > 0) {
                rlRank1.setVisibility(View.VISIBLE);
                rl_my_info.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            } else {
                rlRank1.setVisibility(View.GONE);
                rl_my_info.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
            // This check runs last, so it decides rl_my_info's final state whatever the board
            // held: hidden when logged out, visible when logged in.
            if (!MyApplication.isLoggedIn()) {
                rl_my_info.setVisibility(View.GONE);
                return;
            }
            rl_my_info.setVisibility(View.VISIBLE);


        }, throwable -> {
            // Errors reach the base list only while the view still exists.
            if (getView() != null) {
                onListError(throwable);
            }
        });
    }

    @Override
    protected void config() {
        // Turns off the base list's refresh and load-more and sets emptyResId to 0. The empty
        // state is shown through ll_empty in loadData.
        super.config();
        enableRefresh = false;
        enableLoadMore = false;
        emptyResId = 0;
    }


    @Override
    protected int contentLayoutId() {
        return R.layout.weekly_fragment;
    }

    @Override
    public void refresh() {
        // Logs an Umeng analytics event with this id on every refresh, including the first load
        // from initHeader and each ToggleEvent.
        MobclickAgent.onEvent(getActivity(), "weekly_clikc");
        loadData();
    }

    @Override
    protected void initViews(View view) {
        // initHeader comes after super.initViews because it uses swipeRecyclerView, a bound field.
        super.initViews(view);
        initHeader();
        // greenrobot EventBus throws when the same subscriber registers twice, so this call must
        // stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered with each new view in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseRecyclerAdapter<BillWeekBean> bindAdapter() {
        return new WeeklyFragmentAdapter(getActivity());
    }

    /**
     * Left empty because load-more is off in config and loadData brings the whole board at once.
     */
    @Override
    protected void requestForPage(int page) {

    }

    /**
     * Delivered on the main thread. Any ToggleEvent reloads the board and the user's row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(ToggleEvent event) {
        refresh();
    }

}
