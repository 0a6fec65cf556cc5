/*
 * Shows a paged list of news items for the current user and reacts to input on the rows.
 * requestForPage asks NewsApi for a page, and onNewsListLoaded passes that page's list to the base
 * class through requestSuccess. BriefAdapter is built with this fragment as its action handler. A
 * plain row tap opens the item's URL in BrowserActivity. Named actions open the link, record a
 * single up or down vote, or show a share menu over a blurred host activity. Each network
 * subscription is registered through addDisposable.
 */
package com.obsarex.coinclub.module.brief;

import android.text.TextUtils;
import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.NewsApi;
import com.obsarex.coinclub.dialog.ShareMenu;
import com.obsarex.coinclub.model.home.news.News;
import com.obsarex.coinclub.model.home.news.NewsList;
import com.obsarex.common.blurring.BlurringActivity;
import com.obsarex.common.list.ListFragment;
import com.obsarex.common.web.BrowserActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * List of brief news items. Row buttons in the adapter come back here through onItemAction with an
 * action name.
 */
public class BriefFragment extends ListFragment<News> implements com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter.ActionHandler<News> {
    boolean isDataLoaded = false;

    /**
     * Opens the URL only when the item has one and the fragment is still attached to an activity.
     * Otherwise the tap does nothing.
     */
    public void openNewsUrl(View v, int position, News news) {
        if (!TextUtils.isEmpty(news.getNewsUrl()) && getActivity() != null) {
            BrowserActivity.start(getActivity(), news.getNewsUrl(), null);
            MobclickAgent.onEvent(getActivity(), "content_detail_bookmark");
        }
    }

    protected void onNewsListLoaded(NewsList newsList) {
        Logger.info("newsList : " + newsList);
        requestSuccess(newsList.getList());
    }

    @Override
    public void onItemAction(String action, View v, int position, News data) {
        switch (action) {
            case "ACTION_LINK":
                if (getActivity() != null) {
                    BrowserActivity.start(getActivity(), data.getNewsUrl(), null);
                    MobclickAgent.onEvent(getActivity(), "content_detail_bookmark");
                }
                break;
            case "ACTION_UP":
                // When checkLogin returns false, the vote ends here and no request is sent.
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // onSide is 0 until the user votes, and this code stores 1 for up and 2 for down.
                // Any non-zero value means a vote already exists, so only a toast is shown.
                if (data.getOnSide() != 0) {
                    ToastUtil.showToast(getString(R.string.have_expressed));
                } else {
                    //up
                    addDisposable(ServiceFactory.create(NewsApi.class).likeNews(MyApplication.getUserInfo().getUserId(), data.getId(), 1)
                            .compose(RxTransformers.networkTransformer())
                            .compose(RxTransformers.disableViewWhileLoading(v))
                            .subscribe(like -> {
                                // The vote type sent to likeNews is the same value stored into
                                // onSide here. v stays disabled while the request runs, so a
                                // second tap cannot send another vote. On success winCount rises
                                // by one, so 7 becomes 8. The row is redrawn at position plus
                                // headerViewsSize, so position 2 with one header is adapter item
                                // 3.
                                data.setOnSide(1);
                                data.setWinCount(data.getWinCount() + 1);
                                adapter.notifyItemChanged(position + headerViewsSize);
                            }, this::onError));
                    // The analytics event fires when the request is sent, not when it succeeds.
                    MobclickAgent.onEvent(getActivity(), "breaking_new_vote");
                }
                break;
            case "ACTION_DOWN":
                if (!MyApplication.checkLogin()) {
                    return;
                }
                if (data.getOnSide() != 0) {
                    ToastUtil.showToast(getString(R.string.have_expressed));
                } else {
                    //down
                    addDisposable(ServiceFactory.create(NewsApi.class).likeNews(MyApplication.getUserInfo().getUserId(), data.getId(), 2)
                            .compose(RxTransformers.networkTransformer())
                            .compose(RxTransformers.disableViewWhileLoading(v))
                            .subscribe(like -> {
                                // Same flow as the up vote, but with type 2 and loseCount.
                                data.setOnSide(2);
                                data.setLoseCount(data.getLoseCount() + 1);
                                adapter.notifyItemChanged(position + headerViewsSize);
                            }, this::onError));
                    MobclickAgent.onEvent(getActivity(), "breaking_new_vote");
                }
                break;
            case "ACTION_SHARE":
                // Sharing needs a BlurringActivity host that blurs the screen behind the menu. In
                // any other host the action is ignored.
                if (!(getActivity() instanceof BlurringActivity)) {
                    return;
                }
                ((BlurringActivity) getActivity()).onBlurShown();
                // The blur is turned on before the menu shows and turned off only from the dismiss
                // listener, so it stays for as long as the menu is open.
                new ShareMenu(data.getShareUrl(), data.getTitle(), "", data.getId(), 2)
                        .show(getActivity())
                        .setOnDismissListener(dialog -> ((BlurringActivity) getActivity()).hideBlurring());
                MobclickAgent.onEvent(getActivity(), "breaking_new_share");
                break;
            // ACTION_DOWN_CONTENT falls through to default and does nothing.
            case "ACTION_DOWN_CONTENT":
            default:
                break;
        }
    }

    @Override
    protected void config() {
        titleContent = (getString(R.string.title_brief));
    }

    @Override
    protected void requestForPage(int page) {
        // page comes from the base list. Failures go to onListError rather than to onError, which
        // the vote requests use.
        addDisposable(ServiceFactory.create(NewsApi.class).getNewsList(MyApplication.getUserInfo().getUserId(), page)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onNewsListLoaded, this::onListError));
    }

    @Override
    protected BaseRecyclerAdapter<News> bindAdapter() {
        // Passes this fragment as the adapter's ActionHandler, which is how row actions reach
        // onItemAction.
        return new BriefAdapter(getActivity(), this);
    }

    @Override
    public void onItemClick(View v, int position, News data) {
        openNewsUrl(v, position, data);
    }
}
