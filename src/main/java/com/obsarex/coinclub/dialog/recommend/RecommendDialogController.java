/*
 * Fetches a recommended-user list for the logged-in user and, if it is non-empty, shows a centered
 * dialog listing all of them already marked as followed. Tapping a row's follow button flips that
 * user's isFollow and redraws the row. The confirm button sends the ids still marked in one
 * request, then toasts and dismisses. On a BlurringActivity host the blur is turned on before the
 * dialog shows and hidden when it is dismissed. loadRecommendations is the entry point, and dialog
 * and adapter exist only after showDialog has run.
 */
package com.obsarex.coinclub.dialog.recommend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.account.RecommendList;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.common.blurring.BlurringActivity;
import com.obsarex.common.dialog2.ThemedLayoutDialog;

import java.util.List;

public class RecommendDialogController implements BaseRecyclerAdapter.ActionHandler<User> {
    private Activity activity;
    private ThemedLayoutDialog dialog;
    private RecommendAdapter adapter;

    public RecommendDialogController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null or empty lists show nothing. Every user is set to isFollow 1 first, so the default
     * choice is to follow all recommendations.
     */
    private void showDialog(Context context, List<User> users) {
        if (users == null) {
            return;
        }

        if (users.size() == 0) {
            return;
        }

        for (User user : users) {
            user.setIsFollow(1);
        }

        this.dialog = new ThemedLayoutDialog(context, R.style.dialogTransparent, R.layout.dialog_recommend);
        dialog.setOwnerActivity(activity);
        dialog.show();

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();

        // The views are looked up only after show has been called on the dialog.
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        TextView ok = dialog.findViewById(R.id.dialog_ok);

        //recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new RecommendAdapter(activity, this);
        recyclerView.setAdapter(adapter);
        adapter.refresh(users);

        ok.setOnClickListener(this::onConfirmClick);

        // Runs on every dismissal, whether from confirm, a failed request or a touch outside, and
        // undoes the blur started in onRecommendListLoaded.
        dialog.setOnDismissListener(dialogInterface -> {
            if (activity instanceof BlurringActivity) {
                BlurringActivity blurringActivity = (BlurringActivity) activity;
                blurringActivity.hideBlurring();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void onConfirmClick(View v) {
        // Builds a comma-separated id list with no trailing comma, e.g. ids 7, 12 and 30 give
        // "7,12,30". With nothing selected, the empty string is still sent.
        StringBuilder ids = new StringBuilder();
        List<User> followedUsers = adapter.getFollowedUsers();
        for (int i = 0; i < followedUsers.size(); i++) {
            ids.append(followedUsers.get(i).getUserId());
            if (i < followedUsers.size() - 1) {
                ids.append(",");
            }
        }

        ServiceFactory.create(UserApi.class)
                .followUser(MyApplication.getUserInfo().getUserId(), ids.toString())
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onFollowSuccess,
                        throwable -> {
                            // On failure the user sees a toast and the dialog closes anyway, so
                            // the choices are not kept.
                            ToastUtil.showToast(activity.getString(R.string.follow_failed));
                            dismissDialog();
                        });
    }

    private void onRecommendListLoaded(RecommendList recommendList) {
        // Returning before the blur step means an empty result leaves the screen untouched.
        // Otherwise showDialog would bail out with the blur on and no dialog whose dismissal could
        // clear it.
        if (recommendList.getUsers() == null || recommendList.getUsers().size() == 0) {
            return;
        }
        if (activity instanceof BlurringActivity) {
            BlurringActivity blurringActivity = (BlurringActivity) activity;
            blurringActivity.onBlurShown();
        }
        showDialog(activity, recommendList.getUsers());
    }

    private void onFollowSuccess(Object o) {
        // Only a MainActivity host has its home fragment refreshed; other hosts just get the toast
        // and the dismissal.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.refreshHomeFragment();
        }

        ToastUtil.showToast(activity.getString(R.string.follow_success));
        dismissDialog();
    }

    @SuppressLint("CheckResult")
    public void loadRecommendations() {
        // Errors are ignored, so a failed fetch simply shows no dialog.
        ServiceFactory.create(UserApi.class)
                .getRecommendList(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onRecommendListLoaded, t -> {

                });
    }

    @Override
    public void onItemAction(String action, View view, int position, User user) {
        switch (action) {
            // The adapter registers avatar taps, but they do nothing here.
            case "ACTION_USER_INFO":
                break;

            case "ACTION_FOLLOW":
                // The button's selected state, set during binding from isFollow, decides the flip:
                // selected means followed, so it becomes 0. notifyItemChanged rebinds the row to
                // update the button's text and state.
                if (view.isSelected()) {
                    user.setIsFollow(0);
                } else {
                    user.setIsFollow(1);
                }
                adapter.notifyItemChanged(position);
                break;
        }
    }

    /**
     * Dismisses only while the dialog is showing and its owner activity exists and is not
     * finishing; otherwise the field is kept. A call after a dismissal does nothing because the
     * field is null.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = dialog.getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
