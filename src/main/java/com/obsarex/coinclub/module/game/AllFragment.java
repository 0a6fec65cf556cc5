/*
 * Shows a ranking board that GameApi returns for the current user in one call. initViews adds a
 * header with three podium slots and starts the first load. loadBillboard fills the user's own
 * rank panel, puts entries 0 to 2 in the header and hands the rest to the base list. It then
 * decides which of the header, the own-info panel and the empty view are visible. Paging is not
 * used: requestForPage is empty and every reload goes through refresh. refresh also runs on each
 * ToggleEvent while a view exists.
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
import com.obsarex.coinclub.api.GameApi;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.game.BillboardAllBean;
import com.obsarex.common.list.ListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllFragment extends ListFragment<BillboardAllBean.BillAllBean> {

    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.img_my_icon)
    ImageView imgMyIcon;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * These header views come from game_list_head and are found in initHeadView rather than bound
     * by id from the fragment layout. They stay null until that method runs.
     */
    ImageView silverIcon;
    TextView silverNameText;
    TextView silverCcuText;


    @BindView(R.id.tv_my_money_ccu)
    TextView tv_my_money_ccu;

    ImageView goldIcon;
    TextView goldNameText;
    TextView goldCcuText;

    ImageView copperIcon;
    @BindView(R.id.rl_my_info)
    RelativeLayout rl_my_info;
    TextView copperNameText;
    TextView copperCcuText;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    RelativeLayout headTopLayout;

    /**
     * Scratch list for the entries after the top three. It is empty at the start of each load
     * because it is cleared once it has been handed over.
     */
    List<BillboardAllBean.BillAllBean> rankList = new ArrayList<>();

    /**
     * Index 0 fills gold, 1 silver and 2 copper. The caller passes only non-empty lists, so gold
     * is always set, while silver and copper are set only when those entries exist. With two
     * entries, copper keeps whatever it showed before. Amounts are shown with two decimals,
     * followed directly by the ccu string.
     */
    private void bindTopThree(List<BillboardAllBean.BillAllBean> billAllBeans) {
        if (billAllBeans.size() > 1) {
            ImageLoader.loadAvatar(getActivity(), silverIcon, billAllBeans.get(1).getHeadPic());
            silverNameText.setText(billAllBeans.get(1).getUserName());
            silverCcuText.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(billAllBeans.get(1).getSumPrice()), getString(R.string.ccu)));
        }
        ImageLoader.loadAvatar(getActivity(), goldIcon, billAllBeans.get(0).getHeadPic());
        goldNameText.setText(billAllBeans.get(0).getUserName());
        goldCcuText.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(billAllBeans.get(0).getSumPrice()), getString(R.string.ccu)));

        if (billAllBeans.size() > 2) {
            ImageLoader.loadAvatar(getActivity(), copperIcon, billAllBeans.get(2).getHeadPic());
            copperNameText.setText(billAllBeans.get(2).getUserName());
            copperCcuText.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(billAllBeans.get(2).getSumPrice()), getString(R.string.ccu)));
        }
    }

    private void initHeadView() {
        // The header's child views are looked up before refresh starts the load, so bindTopThree
        // and the visibility code find them set when the board arrives.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.game_list_head, null);
        swipeRecyclerView.addHeaderView(headView);
        headTopLayout = (RelativeLayout) headView.findViewById(R.id.rl_1);
        silverIcon = (ImageView) headView.findViewById(R.id.img_head_silver);

        goldIcon = (ImageView) headView.findViewById(R.id.img_gold);
        copperIcon = (ImageView) headView.findViewById(R.id.img_copper);

        silverNameText = (TextView) headView.findViewById(R.id.tv_name_silver);
        goldNameText = (TextView) headView.findViewById(R.id.tv_name_gold);
        copperNameText = (TextView) headView.findViewById(R.id.tv_name_copper);


        silverCcuText = (TextView) headView.findViewById(R.id.tv_silver_ccu);
        goldCcuText = (TextView) headView.findViewById(R.id.tv_gold_ccu);
        copperCcuText = (TextView) headView.findViewById(R.id.tv_copper_ccu);

        refresh();
    }

    @Override
    protected void config() {
        // Turns off the base list's refresh and load-more flags and sets emptyResId to zero. This
        // fragment shows its own ll_empty view instead.
        super.config();

        enableRefresh = false;
        enableLoadMore = false;
        emptyResId = 0;
    }

    /**
     * Left empty because the board always arrives whole from loadBillboard and never by page.
     */
    @Override
    protected void requestForPage(int page) {
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.all_fragment;
    }

    @Override
    public void refresh() {
        MobclickAgent.onEvent(getActivity(), "monthly_clikc");
        loadBillboard();
    }

    private void loadBillboard() {
        // pageNum goes back to 0 before each load, which matches a board that is always fetched
        // whole.
        pageNum = 0;
        ServiceFactory.create(GameApi.class).getBillboardAll(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.<BillboardAllBean>networkTransformer())
                .subscribe((BillboardAllBean pageBean) -> {
                    // The view may already be gone when the board arrives.
                    if (getView() == null) {
                        return;
                    }
                    tvMyNum.setText(String.format("%d", pageBean.getMyBillboard()));
                    tv_my_money_ccu.setText(String.format("%s%s", pageBean.getMyBouns(), getString(R.string.ccu)));
                    tvMyName.setText(pageBean.getMyName());
                    ImageLoader.loadAvatar(getActivity(), imgMyIcon, pageBean.getMyHeadPic());

                    if (pageBean.getBillboardAll() != null && pageBean.getBillboardAll().size() > 0) {
                        bindTopThree(pageBean.getBillboardAll());
                        // the first three are shown in the header, the rest go to the list
                        if (pageBean.getBillboardAll().size() > 3) {
                            // With 5 entries, entries 0 to 2 go to the header and entries 3 and 4
                            // are copied into rankList, so the list shows two rows. With 3 or
                            // fewer entries, the list gets none.
                            for (int i = 3; i < pageBean.getBillboardAll().size(); i++) {
                                rankList.add(pageBean.getBillboardAll().get(i));
                            }
                        }

                        requestSuccess(rankList);
                        // rankList is cleared after the hand-over so the next load does not append
                        // to these ranks.
                        rankList.clear();

                    } else {
                        // An empty board hands over an empty list too, which ends the loading spinner.
                        requestSuccess(rankList);
                    }
                    // A non-empty board shows the podium and hides ll_empty. An empty or null
                    // board does the reverse.
                    if (pageBean.getBillboardAll() != null && pageBean.getBillboardAll().size() > 0) {
                        headTopLayout.setVisibility(View.VISIBLE);
                        rl_my_info.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                    } else {
                        headTopLayout.setVisibility(View.GONE);
                        rl_my_info.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                    // This login check runs last, so it alone decides whether rl_my_info is shown
                    // and overrides the board check above.
                    if (!MyApplication.isLoggedIn()) {
                        rl_my_info.setVisibility(View.GONE);
                    } else {
                        rl_my_info.setVisibility(View.VISIBLE);
                    }

                }, throwable -> {
                    // Errors are reported only while the view still exists, the same guard the
                    // success path uses.
                    if (getView() != null) {
                        onListError(throwable);
                    }
                });
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initHeadView();

        // Registration comes after the header is built, so a ToggleEvent cannot reach refresh
        // before the header views exist.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered with each new view in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void request() {
        super.request();
    }


    @Override
    protected BaseRecyclerAdapter<BillboardAllBean.BillAllBean> bindAdapter() {
        return new AllFragmentAdapter(getActivity());
    }


    /**
     * Delivered on the main thread, so refresh can touch views directly. Any ToggleEvent reloads
     * the whole board.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(ToggleEvent toggleEvent) {
        refresh();
    }

}
