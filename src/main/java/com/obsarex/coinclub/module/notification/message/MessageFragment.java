/*
 * Lists the logged-in user's announcement messages page by page, under a toolbar with a back icon.
 * The list base class calls requestForPage for each page. The result goes through handleNoticeList
 * into requestSuccess, and after that the parent NotificationFragment, when there is one, reloads
 * its notification count. Tapping a row hands the message's jump type, link and title to
 * DeepLinkRouter.
 */
package com.obsarex.coinclub.module.notification.message;

import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MessageApi;
import com.obsarex.coinclub.helper.DeepLinkRouter;
import com.obsarex.coinclub.model.notification.message.NotifyMessage;
import com.obsarex.coinclub.model.notification.message.NotifyMessageList;
import com.obsarex.coinclub.module.notification.NotificationFragment;
import com.obsarex.common.list.ListFragment;

public class MessageFragment extends ListFragment {

    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.announcements);
        showBackIcon = true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_list_with_toolbar;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Opaque ARGB color shown behind the list rows.
        swipeRecyclerView.setBackgroundColor(0xfff7f7f7);

    }

    @Override
    protected BaseRecyclerAdapter<NotifyMessage> bindAdapter() {
        return new MessageAdapter(getActivity());
    }

    @Override
    protected void requestForPage(int page) {
        // When the user is logged out, no request is made, so the list base class gets neither
        // requestSuccess nor onListError for this page.
        if (!MyApplication.isLoggedIn()) {
            return;
        }
        // Asks for 20 messages per page for the current user; the subscription is kept through
        // addDisposable.
        addDisposable(ServiceFactory.create(MessageApi.class)
                .getNoticeMessages(MyApplication.getUserInfo().getUserId(), page, 20)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::handleNoticeList, this::onListError));
    }

    private void handleNoticeList(NotifyMessageList messages) {
        // Hands this page's notices to the list base class before the parent's count is reloaded.
        requestSuccess(messages.getNotice());
        // reload notification count
        if (getParentFragment() instanceof NotificationFragment) {
            ((NotificationFragment) getParentFragment()).loadNotifyCount();
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The cast assumes the clicked item is a NotifyMessage, which holds for the MessageAdapter
        // returned by bindAdapter.
        onMessageClick(view, position,(NotifyMessage)data);
    }

    public void onMessageClick(View view, int position, NotifyMessage data) {
        DeepLinkRouter.route(getActivity(), data.getJumpType(), data.getAppJumpLink(), data.getTitle());
    }
}
