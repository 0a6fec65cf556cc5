/*
 * Lists newbie tasks on a blurring list screen and handles each task's finish tap according to its
 * subtype. requestForPage loads task list type 2 for the current user, and onTaskListLoaded passes
 * the tasks to requestSuccess. Load more and auto refresh are off, so onResume is where each load
 * starts. Finish taps reach onItemAction from TaskNewAdapter. Depending on subtype they open
 * another screen, claim a reward, open the publish dialog (whose buttons come back to onClick) or
 * start an account-binding login that refreshes the list on success.
 */
package com.obsarex.coinclub.module.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.AccountTaskApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.startup.LoginManager;
import com.obsarex.coinclub.dialog.AwardsDialog;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.task.Task;
import com.obsarex.coinclub.model.task.TaskList;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.publish.PublishImageActivity;
import com.obsarex.coinclub.module.home.publish.PublishLinkActivity;
import com.obsarex.coinclub.module.my.info.MyInfoActivity;
import com.obsarex.common.blurring.BlurringListActivity;
import com.obsarex.common.dialog.DialogHelper;
import com.obsarex.common.dialog2.ThemedLayoutDialog;

public class TaskNewActivity extends BlurringListActivity<Task> implements BaseRecyclerAdapter.ActionHandler<Task> {

  @Override protected BaseRecyclerAdapter<Task> bindAdapter() {
    return new TaskNewAdapter(this, this);
  }

  @Override protected void config() {
    super.config();
    titleContent = getString(R.string.newbie_task);
    enableLoadMore = false;
    // With auto refresh off, the onRefresh call in onResume covers both the first load and returns
    // from the screens that tasks open.
    autoRefresh = false;
  }

  /**
   * The four ids belong to the publish dialog set up in showPublishDialog; any other id is handled
   * only by the base class.
   */
  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.publish_link:
        DialogHelper.dismissDialog();
        PublishLinkActivity.launch(this);
        break;
      case R.id.publish_image:
        DialogHelper.dismissDialog();
        PublishImageActivity.launch(this);
        break;
      case R.id.publish_blog:
        // This case opens the blog post before dismissing the dialog, the reverse of the two
        // publish cases above.
        PostDetailActivity.startPostDetail(this, MyApplication.getAppConfig().getBlogPostId());
        DialogHelper.dismissDialog();
        break;
      case R.id.publish_close:
        DialogHelper.dismissDialog();
        break;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    onRefresh();
  }

  public static void start(Context ctx) {
    ctx.startActivity(new Intent(ctx, TaskNewActivity.class));
  }

  /**
   * pageIndex is unused. Every call requests task list type 2, and with load more disabled only
   * this single page is shown.
   */
  @Override protected void requestForPage(int pageIndex) {

    addDisposable(ServiceFactory.create(AccountTaskApi.class)
        .getTaskList(MyApplication.getUserInfo().getUserId(), 2)
        .compose(RxTransformers.networkTransformer())
        .subscribe(this::onTaskListLoaded, this::onListError));
  }

  private void onTaskListLoaded(TaskList taskList) {
    requestSuccess(taskList.getTasks());
  }

  /**
   * Only ACTION_FINISH is handled, the action TaskNewAdapter registers on each row's finish view.
   */
  @Override public void onItemAction(String action, View itemView, int position, Task data) {
    if ("ACTION_FINISH".equals(action)) {
        //完成任务 跳转
        switch (data.getSubtype()) {
          case 1:
          case 2:
            MyInfoActivity.start(this);
            break;
          case 7:
            // The item view is disabled while the request runs, so repeat taps cannot send a
            // second claim. On success the list refreshes and an award dialog shows this task's
            // award.
            addDisposable(ServiceFactory.create(UserApi.class)
                .receiveAward(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .compose(RxTransformers.disableViewWhileLoading(itemView))
                .subscribe(o -> {
                  onRefresh();
                  new AwardsDialog(this, "register", data.getAward()).showAwardsDialog();
                }, this::onError));
            return;
          case 4:
            showPublishDialog();
            return;
          case 8:
            // Status 2 is the finished state, the same one for which TaskNewAdapter hides the
            // finish button; taps on such tasks are ignored here.
            if (data.getStatus() == 2) {
              return;
            }
            submitBindTask();
            return;
          case 9:
            if (data.getStatus() == 2) {
              return;
            }
            submitVerifyTask();
            return;
          default:
            // Any other subtype switches MainActivity to tab 0 after a delay and closes this
            // screen. If MainActivity is not found, nothing happens and this screen stays open.
            Activity activity = MyApplication.findActivity(MainActivity.class);
            if (activity instanceof MainActivity) {
              ((MainActivity) activity).selectTabDelayed(0);
              finish();
            }
            break;
        }
    }
  }

  /**
   * Does nothing unless checkLogin passes. The blur is shown before the dialog and removed by its
   * dismiss listener, so every way of closing the dialog restores the screen.
   */
  public void showPublishDialog() {
    if (!MyApplication.checkLogin()) {
      return;
    }
    showBlurring();
    ThemedLayoutDialog dialog = DialogHelper.showBottomDialog(this, R.layout.dialog_publish);
    dialog.findViewById(R.id.publish_link).setOnClickListener(this);
    dialog.findViewById(R.id.publish_image).setOnClickListener(this);
    dialog.findViewById(R.id.publish_blog).setOnClickListener(this);
    dialog.findViewById(R.id.publish_close).setOnClickListener(this);
    dialog.setOnDismissListener(di -> hideBlurring());
  }

  /**
   * Starts the bind flow through a third-party sign-in. It refreshes the list only on success and
   * hides the progress indicator in both outcomes.
   */
  private void submitBindTask() {
    LoginManager.newBindManager(this).loginWithFacebook(new LoginManager.LoginCallback() {
      @Override public void onSuccess() {
        onRefresh();
        hideProgress();
      }

      @Override public void onFail() {
        hideProgress();
      }
    });
  }

  /**
   * Uses the same callbacks as submitBindTask but calls login on the bind manager instead.
   */
  private void submitVerifyTask() {
    LoginManager.newBindManager(this).login(new LoginManager.LoginCallback() {
      @Override public void onSuccess() {
        onRefresh();
        hideProgress();
      }

      @Override public void onFail() {
        hideProgress();
      }
    });
  }
}
