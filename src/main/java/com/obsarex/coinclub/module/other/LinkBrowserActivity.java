/*
 * Shows a post's link in the blurring browser, with a bottom bar for comment count, like, dislike
 * and share. start opens it for a result with request code 1001, carrying the url and the Post;
 * config reads the Post back and onCreate fills the bar. onClick sends like or dislike requests
 * and opens the share menu. Each response updates the Post in place, and the back handler returns
 * that Post as the result, so the caller gets the new counts and states.
 */
package com.obsarex.coinclub.module.other;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.dialog.AwardsDialog;
import com.obsarex.coinclub.dialog.ShareMenu;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.common.blurring.BlurringBrowserActivity;

import io.reactivex.disposables.Disposable;

public class LinkBrowserActivity extends BlurringBrowserActivity {
    @BindView(R.id.comment_iv)
    public ImageView commentImage;
    @BindView(R.id.comment_tv)
    public TextView commentText;
    @BindView(R.id.like)
    public ImageView like;
    @BindView(R.id.like_tv)
    public TextView likeText;
    @BindView(R.id.unlike)
    public ImageView unlike;
    @BindView(R.id.share)
    public ImageView share;

    private Post post;

    /**
     * Both start overloads use request code 1001, so the caller matches that code in
     * onActivityResult.
     */
    public static void start(Activity activity, String url, Post post) {
        activity.startActivityForResult(new Intent(activity, LinkBrowserActivity.class)
                .putExtra("url", url)
                .putExtra("post", post), 1001);
    }

    /**
     * When started from a fragment, the result is delivered to that fragment's onActivityResult.
     */
    public static void start(Fragment activity, String url, Post post) {
        activity.startActivityForResult(new Intent(activity.getActivity(), LinkBrowserActivity.class)
                .putExtra("url", url)
                .putExtra("post", post), 1001);
    }

    @Override
    protected int browserLayoutId() {
        return R.layout.other_link_browser_activity;
    }

    @Override
    protected void config() {
        super.config();
        // Null when the intent has no "post" extra; onCreate then leaves the bar unfilled.
        post = (Post) getIntent().getSerializableExtra("post");
    }

    @Override
    protected void onBackClick(View view) {
        // Returns RESULT_OK with the post as updated here, so likes and dislikes made in this
        // screen reach the caller.
        setResult(Activity.RESULT_OK, new Intent().putExtra("post", post));
        finish();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // All three buttons route to onClick below.
        like.setOnClickListener(this);
        unlike.setOnClickListener(this);
        share.setOnClickListener(this);

        if (post != null) {
            commentText.setText(String.valueOf(post.getCommentCount()));
            likeText.setText(String.valueOf(post.getLikeCount()));
            like.setSelected(post.isLike());
            unlike.setSelected(post.isDislike());
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first. Ids not matched below leave disposable null.
        super.onClick(view);
        Disposable disposable = null;
        switch (view.getId()) {
            case R.id.like:{
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The requested state is the opposite of the current flag, sent as 1 to like and 0
                // to undo. It is captured before the request, and the response applies it.
                boolean isChecked = !post.isLike();
                disposable = ServiceFactory.create(PostApi.class)
                        .likePost(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), post.getId(), isChecked ? 1 : 0)
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(like))
                        .subscribe(like -> {
                            post.setLike(isChecked);
                            // The like count is taken from the server response, not counted up
                            // locally.
                            post.setLikeCount(like.getLikeCount());

                            // Like and dislike exclude each other, and a new like clears a
                            // dislike. For example, liked=false and disliked=true; tapping like
                            // gives isChecked=true, both flags become true, and disliked is reset
                            // to false.
                            if (post.isLike() && post.isDislike()) {
                                post.setDislike(false);
                            }
                            likeText.setText(String.valueOf(post.getLikeCount()));
                            this.like.setSelected(post.isLike());
                            unlike.setSelected(post.isDislike());
                            // 显示奖励提示
                            if (like.getSequence() != 0 && like.getAward() > 0.00) {
                                // The dialog appears only when the response has a nonzero sequence
                                // and an award above zero; trimZeros formats the award amount for
                                // display.
                                AwardsDialog awardsDialog = new AwardsDialog(this
                                        , getString(R.string.task_upvote)
                                        , FormatUtils.trimZeros(like.getAward()));
                                awardsDialog.showAwardsDialog();
                            }
                        }, this::onError);
                break;
            }
            case R.id.unlike:{
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The dislike request carries no state, so the flip is decided locally from the
                // current flag. The like count is still read from the response.
                boolean isChecked = !post.isDislike();
                disposable = ServiceFactory.create(PostApi.class)
                        .dislikePost(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), post.getId())
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(unlike))
                        .subscribe(dislike -> {
                            post.setDislike(isChecked);
                            post.setLikeCount(dislike.getLikeCount());

                            // Here the dislike wins, and a new dislike clears a like.
                            if (post.isLike() && post.isDislike()) {
                                post.setLike(false);
                            }
                            likeText.setText(String.valueOf(post.getLikeCount()));
                            like.setSelected(post.isLike());
                            this.unlike.setSelected(post.isDislike());
                        }, this::onError);
                break;
            }
            case R.id.share:
                showBlurring();
                // An empty content type counts as 0. A non-numeric one makes Integer.valueOf throw
                // NumberFormatException.
                int contentType = TextUtils.isEmpty(post.getContentType()) ? 0 : Integer.valueOf(post.getContentType());
                String title;
                // For content type 3, the post body is shared as the title instead of the title
                // field.
                if (contentType == 3) {
                    title = post.getContent();
                } else {
                    title = post.getTitle();
                }
                // Uses the first image as the share icon; with no images, the icon URL stays an
                // empty string.
                String iconUrl = "";
                if (post.getImageUrl() != null && post.getImageUrl().size() > 0) {
                    iconUrl = post.getImageUrl().get(0);
                }
                // The blur shown above is removed when the share menu is dismissed.
                new ShareMenu(post.getShareUrl(), title, iconUrl, post.getId(), 1)
                        .show(this)
                        .setOnDismissListener(dialog -> hideBlurring());
                break;
        }
        // Reached for all three buttons and for views handled only by the base class; for share
        // and base-class views, disposable is null. A failed login check returns before this line.
        addDisposable(disposable);
    }
}
