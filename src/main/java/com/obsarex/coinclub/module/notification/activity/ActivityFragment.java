package com.obsarex.coinclub.module.notification.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MessageApi;
import com.obsarex.coinclub.model.notification.activity.NotifyActivity;
import com.obsarex.coinclub.model.notification.activity.NotifyActivityList;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.coinclub.module.notification.NotificationFragment;
import com.obsarex.common.list.ListFragment;
import com.obsarex.widget.BlurringView;

public class ActivityFragment extends ListFragment<NotifyActivity>
    implements BaseRecyclerAdapter.ActionHandler<NotifyActivity> {

  @BindView(R.id.type_arrow)
  ImageView typeArrow;
  @BindView(R.id.type_select_layout)
  ViewGroup typeSelectLayout;
  @BindView(R.id.type_current)
  TextView typeCurrent;
  @BindView(R.id.blurringView)
  BlurringView blurringView;
  @BindView(R.id.swipeRecyclerView)
  View blurringTarget;

  /**
   * 2 loads replies and 1 loads upvotes. The same value picks the title, the request filter and
   * the selector state.
   */
  private int replyType = 2;

  private void onListLoaded(NotifyActivityList activities) {
    // list loaded, show content
    requestSuccess(activities.getMessages());
    // when list loaded, update notification counts
    if (getParentFragment() instanceof NotificationFragment) {
      ((NotificationFragment) getParentFragment()).loadNotifyCount();
    }
  }

  public void openPostDetail(View target, int position, NotifyActivity model) {
    if (getActivity() != null) {
      PostDetailActivity.startPostDetail(getActivity(), model.getPostId());
    }
  }

  public void onItemAction(String action, View target, int position, NotifyActivity model) {
    // Only the avatar action opens the profile, and any other action string is ignored.
    if (!action.equals("ACTION_USER_INFO")) return;
    if (getActivity() != null) {
      UserInfoActivity.start(getActivity(), model.getFromUserId());
    }
  }

  @Override
  protected void config() {
    super.config();
    Bundle args = getArguments();
    // A "type" argument replaces the default of 2.
    if (args != null) replyType = args.getInt("type", replyType);
    if (replyType == 2) {
      titleContent = getString(R.string.replies);
    } else if (replyType == 1) {
      titleContent = getString(R.string.upvotes);
    }
    showBackIcon = true;
  }

  @Override
  protected void initViews(View rootView) {
    super.initViews(rootView);
    // The label starts at the type the screen was opened with; the layout's default is replies.
    if (replyType == 1) typeCurrent.setText(getString(R.string.vote_replies));
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.notification_activity_fragment;
  }

  @Override
  protected void requestForPage(int page) {
    // Guests get no request, so the list is left as it is.
    if (!MyApplication.isLoggedIn()) return;
    MessageApi api = ServiceFactory.create2(MessageApi.class);
    // Pages are asked for 20 items at a time, filtered by the current replyType.
    addDisposable(api.getMessagesByType(MyApplication.initDeviceId(),
        MyApplication.getUserInfo().getUserId(), replyType, page, 20)
        .compose(RxTransformers.networkTransformer())
        .subscribe(
            response -> onListLoaded(response),
            this::onListError));
  }

  @Override
  public void refresh() {
    swipeRecyclerView.startRefresh();
  }

  @Override
  protected BaseRecyclerAdapter<NotifyActivity> bindAdapter() {
    return new ActivityAdapter(getActivity(), this);
  }

  @Override
  public void onItemClick(View v, int position, NotifyActivity model) {
    openPostDetail(v, position, model);
  }

  @OnClick({R.id.type_comment, R.id.type_like})
  public void onSelectType(View v) {
    if (v.getId() == R.id.type_comment) {
      // refresh only when the type changes
      if (replyType != 2) {
        typeCurrent.setText(getString(R.string.comment_replies));
        replyType = 2;
        refresh();
      }
    } else {
      // refresh only when the type changes
      if (replyType != 1) {
        typeCurrent.setText(getString(R.string.vote_replies));
        replyType = 1;
        refresh();
      }
    }
    // The selector and the blur overlay close whether or not the type changed.
    typeArrow.setSelected(false);
    typeSelectLayout.setVisibility(View.GONE);
    blurringView.setVisibility(View.GONE);
  }

  @OnClick(R.id.type_layout)
  public void selectType() {
    if (typeArrow.isSelected()) {
      typeArrow.setSelected(false);
      typeSelectLayout.setVisibility(View.GONE);
      blurringView.setVisibility(View.GONE);
    } else {
      typeArrow.setSelected(true);
      typeSelectLayout.setVisibility(View.VISIBLE);
      // The blur is pointed at the list each time the selector opens, before the overlay is shown.
      blurringView.setBlurredView(blurringTarget);
      blurringView.setVisibility(View.VISIBLE);
    }
  }
}
