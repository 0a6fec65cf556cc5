/*
 * Shows a balance ranking. One network request fills a panel with the current user's rank, amount,
 * name, avatar and update time. It fills a podium header with the first three ranked accounts and
 * hands the accounts from the fourth onward to the inherited list machinery. onCreate inflates the
 * podium before any refresh can bind to it, and each onRefresh calls requestMyRanking, because
 * requestForPage loads nothing and load-more is switched off in config. The reply also decides
 * which of the podium, the user panel and the empty view are visible.
 */
package com.obsarex.coinclub.module.my.wallet;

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
import com.obsarex.coinclub.api.WalletApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.home.post.WalletRankingListBean;
import com.obsarex.common.list.ListActivity;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends ListActivity<WalletRankingListBean.AccountRankBean> {


    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.img_my_icon)
    ImageView imgMyIcon;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_my_money_ccu)
    TextView tv_my_money_ccu;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.rl_my_info)
    RelativeLayout rl_my_info;
    @BindView(R.id.tv_ranking_title_date)
    TextView tv_ranking_title_date;

    /**
     * The podium views below are looked up in initHeadView from the inflated header rather than
     * bound by annotation, so they stay null until onCreate has run.
     */
    RelativeLayout topThreeLayout;
    //    头部UI
    ImageView silverHeadIcon, goldHeadIcon, copperHeadIcon;
    TextView silverName, goldName, copperName;
    TextView silverCcu, goldCcu, copperCcu;


    /**
     * Scratch list reused for each reply: it is filled with ranks from index 3 on, passed to
     * requestSuccess and then cleared.
     */
    List<WalletRankingListBean.AccountRankBean> extraRankList = new ArrayList<WalletRankingListBean.AccountRankBean>();

    @Override
    protected int contentLayoutId() {
        return R.layout.ranking_activity;
    }

    /**
     * Inflates the podium layout without a parent and adds it as a header of the recycler view, so
     * it scrolls together with the list rows.
     */
    private void initHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.game_list_head, null);
        swipeRecyclerView.addHeaderView(view);

        topThreeLayout = view.findViewById(R.id.rl_1);
        silverHeadIcon = view.findViewById(R.id.img_head_silver);
        goldHeadIcon = view.findViewById(R.id.img_gold);
        copperHeadIcon = view.findViewById(R.id.img_copper);

        silverName = view.findViewById(R.id.tv_name_silver);
        goldName = view.findViewById(R.id.tv_name_gold);
        copperName = view.findViewById(R.id.tv_name_copper);

        silverCcu = view.findViewById(R.id.tv_silver_ccu);
        goldCcu = view.findViewById(R.id.tv_gold_ccu);
        copperCcu = view.findViewById(R.id.tv_copper_ccu);

    }


    /**
     * Index 0 goes to the gold slot, 1 to silver and 2 to copper. Silver and copper are filled
     * only when the list has more than one or more than two entries, but index 0 is read
     * unconditionally, so the caller must pass a non-empty list. Each name is replaced by the same
     * number of asterisks, e.g. "alice" shows as "*****". Each amount is two-decimal text followed
     * by the ccu string.
     */
    private void bindTopThree(List<WalletRankingListBean.AccountRankBean> list) {
        if (list.size() > 1) {
            char ch[] = list.get(1).getUserName().toCharArray();
            for (int i = 0; i < list.get(1).getUserName().length(); i++) {
                ch[i] = '*';
            }
            ImageLoader.loadAvatar(this, silverHeadIcon, list.get(1).getHeadPic());
            silverName.setText(String.valueOf(ch));
            silverCcu.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(list.get(1).getAccount()), getString(R.string.ccu)));
        }

        char ch[] = list.get(0).getUserName().toCharArray();
        for (int i = 0; i < list.get(0).getUserName().length(); i++) {
            ch[i] = '*';
        }

        ImageLoader.loadAvatar(this, goldHeadIcon, list.get(0).getHeadPic());
        goldName.setText(String.valueOf(ch));
        goldCcu.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(list.get(0).getAccount()), getString(R.string.ccu)));


        if (list.size() > 2) {
            char ch1[] = list.get(2).getUserName().toCharArray();
            for (int i = 0; i < list.get(2).getUserName().length(); i++) {
                ch1[i] = '*';
            }

            ImageLoader.loadAvatar(this, copperHeadIcon, list.get(2).getHeadPic());
            copperName.setText(String.valueOf(ch1));
            copperCcu.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(list.get(2).getAccount()), getString(R.string.ccu)));
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // initHeadView dereferences swipeRecyclerView, so that field must already be bound when
        // this runs.
        initHeadView();
    }

    @Override
    protected BaseRecyclerAdapter<WalletRankingListBean.AccountRankBean> bindAdapter() {
        return new RanKingActivityAdapter(this);
    }

    @Override
    protected void config() {
        super.config();
        // Turns off paging, since requestMyRanking fetches the whole ranking in a single request.
        enableLoadMore = false;
        titleContent = getString(R.string.ranking);
    }


    @Override
    protected void requestForPage(int page) {

    }

    private void requestMyRanking() {
        // Resets the inherited page counter to 0, because every request returns the full ranking
        // rather than a later page.
        pageNum = 0;
        // Sends the current user's id; the success lambda binds the user panel, the podium and the
        // list, and any failure goes to the inherited onListError.
        ServiceFactory.create2(WalletApi.class)
                .getBalanceRanking(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(walletRankingListBean -> {
                    tvMyNum.setText(String.format("%d", walletRankingListBean.getMyRank()));
                    tv_my_money_ccu.setText(String.format("%s%s", FormatUtils.formatTwoDecimals(walletRankingListBean.getMyAccount()), getString(R.string.ccu)));
                    tvMyName.setText(walletRankingListBean.getMyName());
                    tv_ranking_title_date.setText(String.format(getString(R.string.updated_at), com.donkingliang.imageselector.c.a_2.b(Long.valueOf(walletRankingListBean.getUpdateTime()).longValue())));
                    ImageLoader.loadAvatar(this, imgMyIcon, walletRankingListBean.getMyHeadPic());

                    // The podium and list are fed only when the ranking has entries. With six
                    // entries, indices 0 to 2 go to the podium and indices 3 to 5 (three items) go
                    // to the list; with three or fewer entries the list receives an empty list.
                    if (walletRankingListBean.getAccountRank() != null && walletRankingListBean.getAccountRank().size() > 0) {
                        bindTopThree(walletRankingListBean.getAccountRank());
                        if (walletRankingListBean.getAccountRank().size() > 3) {
                            for (int i = 3; i < walletRankingListBean.getAccountRank().size(); i++) {
                                extraRankList.add(walletRankingListBean.getAccountRank().get(i));
                            }
                        }
                        requestSuccess(extraRankList);
                        // Cleared after handing over, so that the next refresh does not append its
                        // entries to this reply's entries.
                        extraRankList.clear();
                    }

                    // A missing or empty ranking hides the podium and the user panel and shows the
                    // empty view instead.
                    if (walletRankingListBean.getAccountRank() == null || walletRankingListBean.getAccountRank().size() <= 0) {
                        topThreeLayout.setVisibility(View.GONE);
                        rl_my_info.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        topThreeLayout.setVisibility(View.VISIBLE);
                        rl_my_info.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                    }

                    // This check runs last, so login state overrides the panel visibility set just
                    // above. A logged-out user never sees the panel, and a logged-in user sees it
                    // even when the ranking is empty.
                    if (!MyApplication.isLoggedIn()) {
                        rl_my_info.setVisibility(View.GONE);
                    } else {
                        rl_my_info.setVisibility(View.VISIBLE);
                    }
                }, this::onListError);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        requestMyRanking();
    }

}
