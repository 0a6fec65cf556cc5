/*
 * Shows a bottom list of actions for one post and carries each one out against the post API. The
 * first row bookmarks or un-bookmarks the post. The second row deletes the post when the signed-in
 * user wrote it and opens the report screen otherwise. Results reach the caller through
 * OnActionListener as an action string plus the server's response, and the post's bookmark flag is
 * updated in place.
 */
package com.obsarex.coinclub.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.model.home.post.action.Collection;
import com.obsarex.coinclub.module.home.post.report.ReportActivity;
import com.obsarex.common.blurring.BlurringActivity;
import com.obsarex.common.blurring.BlurringListActivity;
import com.obsarex.common.dialog.list.BottomListDialog;

public class PostActionMenu {

    private Activity activity;
    private Post post;
    private OnActionListener listener;
    /**
     * Holds the delete confirmation so the network callback can close it once the post is gone.
     */
    private DialogHelper deleteDialog;

    public PostActionMenu(@NonNull Activity activity, @NonNull Post post, OnActionListener listener) {
        this.activity = activity;
        this.post = post;
        this.listener = listener;
    }

    public void showActions() {
        new BottomListDialog() {

            @Override protected String getTitle() {
                return null;
            }


            @Override protected String[] getItems() {
                // The first label follows the post's current bookmark flag. The second compares
                // the signed-in user id with the post's author, the same test the click handler
                // repeats.
                return new String[] { post.isCollection()? activity.getString(R.string.un_bookmark) : activity.getString(R.string.bookmark),
                        MyApplication.getUserInfo().getUserId().equals(post.getUserId())?
                                activity.getString(R.string.delete) : activity.getString(R.string.report) };
            }


            @Override protected int getItemLayout() {
                return 0;
            }


            @SuppressLint("CheckResult") @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list closes before any action runs; errors from either request are swallowed
                // by empty handlers.
                dismiss();
                switch (position) {
                    case 0: // toggle collection
                        // The request carries the device id, user id and post id; the local flag
                        // is flipped only on success, so a failure leaves the post unchanged.
                        ServiceFactory.create2(PostApi.class).collectPost(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), post.getId()).compose(RxTransformers.networkTransformer()).subscribe(
                                (Collection collection) -> {
                                    onBookmarkToggled(collection);
                                }
                                ,(Throwable throwable) ->{
                                }
                        );

                        break;
                    case 1:

                        if (MyApplication.getUserInfo().getUserId().equals(post.getUserId())) {
                            // The host is blurred behind the confirmation when it is one of the
                            // two blurring activity types; the dismiss listener below reverses
                            // this however the dialog closes.
                            if (activity instanceof BlurringActivity) {
                                ((BlurringActivity) activity).onBlurShown();
                            } else if (activity instanceof BlurringListActivity) {
                                ((BlurringListActivity) activity).showBlurring();
                            }

                            deleteDialog= new DialogHelper();
                            deleteDialog.showAlertDialog(activity
                                    ,activity.getString(R.string.delete_blog)
                                    ,activity.getString(R.string.delete_blog_tips)
                                    ,activity.getString(R.string.delete)
                                    ,activity.getString(R.string.keep),v->{
                                        // Confirming does not close the alert; it stays open until
                                        // deletePost succeeds and onPostDeleted dismisses it.
                                        ServiceFactory.create2(PostApi.class).deletePost(MyApplication.getUserInfo().getUserId(), post.getId()).compose(RxTransformers.networkTransformer()).subscribe(
                                                o -> {
                                                    onPostDeleted(o);
                                                }
                                                ,throwable -> {
                                                }
                                        );
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override public void onDismiss(DialogInterface dialog) {
                                    if (activity instanceof BlurringActivity) {
                                        ((BlurringActivity) activity).hideBlurring();
                                    } else if (activity instanceof BlurringListActivity) {
                                        ((BlurringListActivity) activity).hideBlurring();
                                    }
                                }

                            });
                        } else {
                            ReportActivity.start(activity,post.getId());
                        }
                        break;
                }
            }


            private void onBookmarkToggled(Collection collection) {
                // The new state comes from inverting the local flag, not from the response. For
                // example, a bookmarked post becomes un-bookmarked and the listener gets
                // ACTION_UN_BOOKMARK with the Collection returned by the server.
                post.setCollection(!post.isCollection());
                if (listener != null) {
                    String action = post.isCollection()? "ACTION_BOOKMARK" : "ACTION_UN_BOOKMARK";
                    listener.onAction(action, collection);
                }
            }


            // Dismissing the alert also fires its dismiss listener, which removes the blur;
            // ACTION_DELETE then goes out with the raw response.
            private void onPostDeleted(Object o) {
                if(deleteDialog!=null){
                    deleteDialog.dismiss();
                }
                if (listener != null) {
                    listener.onAction("ACTION_DELETE", o);
                }
            }
        }.show(activity);
    }

    /**
     * Receives ACTION_BOOKMARK, ACTION_UN_BOOKMARK or ACTION_DELETE with the response object; when
     * the listener is null, results are dropped.
     */
    public interface OnActionListener
    {
        void onAction(String action, Object data);
    }

}
