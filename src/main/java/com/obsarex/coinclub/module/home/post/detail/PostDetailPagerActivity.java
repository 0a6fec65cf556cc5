/*
 * Runs a post detail screen with two comment tabs and a shared input bar for writing comments and
 * replies. onCreate builds two PostDetailFragment pages, hot first and plain second, and puts them
 * in a ViewPager with tabs. Row actions from both lists arrive in handleAction, which calls the
 * like or dislike APIs and refreshes the row in every page, or switches to reply mode. replyMode
 * and replyTarget hold the pending reply across addComment, sendComment and onCommentSent. They
 * are reset when a comment is sent or the keyboard closes.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.dialog.AwardsDialog;
import com.obsarex.coinclub.api.CommentApi;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.post.comment.Comment;
import com.obsarex.coinclub.model.home.post.comment.CommentData;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.common.fullscreen.FullScreenActivity;
import com.obsarex.ui.TabLayoutHelper;
import com.obsarex.widget.KeyboardLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public abstract class PostDetailPagerActivity extends FullScreenActivity implements BaseRecyclerAdapter.ActionHandler {
    @BindView(R.id.rootLayout)
    KeyboardLayout rootLayout;
    @BindView(R.id.et_layout)
    ViewGroup etLayout;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.add_layout)
    ViewGroup addLayout;
    @BindView(R.id.add_comment)
    TextView addComment;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Holds both comment pages; every list update after a send, like or dislike loops over them.
     */
    protected List<Fragment> fragments;
    protected String postId;
    /**
     * Read from the same post_id extra as postId. It is the id passed to createComment.
     */
    protected String postIdForSend;
    /**
     * Sent as the reply comment id when the user writes a top-level comment rather than a reply.
     */
    protected String parentCommentId;
    /**
     * Name used in the input hint when the user is not replying to a specific comment.
     */
    protected String userName;

    /**
     * True while the input is aimed at replyTarget rather than at the post. It is read when the
     * comment is sent.
     */
    private boolean replyMode;
    private Comment replyTarget;
    private Handler handler = new Handler();


    protected void onCommentSent(CommentData result) {
        hideProgress();
        rootLayout.skipNextChange();
        InputUtils.hideKeyboard(et);
        et.setText("");
        // The hint goes back to addressing userName, ready for the next time the input opens.
        et.setHint(String.format(getString(R.string.reply_at), userName));
        etLayout.setVisibility(View.GONE);
        addLayout.setVisibility(View.VISIBLE);

        // The new comment is put at the top of both tabs, not only the one on screen.
        for (Fragment fragment : fragments) {
            if (fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).prependComment(result.getComment());
            }
        }
        // Reply state is cleared after prepending, so the next send is a top-level comment unless
        // ACTION_REPLY sets it again.
        replyMode = false;
        replyTarget = null;
        onCommentAdded(result.getComment());
        // The award dialog shows only when the response has a nonzero sequence and a positive
        // award. For example, sequence 2 with award 5.0 shows it, while sequence 0 or award 0
        // shows nothing.
        if (result.getSequence() != 0 && result.getAward() > 0) {
            new AwardsDialog(this, getString(R.string.task_comment), FormatUtils.trimZeros(result.getAward())).showAwardsDialog();
        }
    }

    @Override
    public void onItemAction(String action, View view, int position, Object item) {
        // The raw item is cast to Comment, so any adapter reporting to this handler must pass
        // Comment items.
        handleAction(action, view, position, (Comment) item);
    }

    /**
     * Empty hook for subclasses, called after a sent comment has been prepended to the pages.
     */
    protected void onCommentAdded(Comment comment) {

    }

    public void handleAction(String action, View view, int position, Comment item) {
        // Only the like and dislike branches assign a disposable for addDisposable to track.
        Disposable disposable = null;
        switch (action) {
            case "ACTION_LIKE": {
                if (!MyApplication.checkLogin()) return;
                // originLike is captured before the request. The flip therefore uses the state at
                // the moment of the tap, not whatever the item holds when the response returns.
                boolean originLike = item.isLike();
                disposable = ServiceFactory.create2(CommentApi.class)
                        .likeComment(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), item.getId())
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(view))
                        .subscribe(result -> {
                            item.setLike(!originLike);
                            item.setLikeCount(result.getLikeCount());
                            // Like and dislike exclude each other. For example, liking a disliked
                            // comment leaves like true and dislike false. The like count always
                            // comes from the server reply.
                            if (item.isLike() && item.isDislike()) {
                                item.setDislike(false);
                            }
                            // The position is refreshed in every page, including the one the tap
                            // did not come from.
                            for (Fragment fragment : fragments) {
                                if (fragment instanceof PostDetailFragment) {
                                    ((PostDetailFragment) fragment).refreshItem(position);
                                }
                            }
                        }, this::onError);
                break;
            }
            case "ACTION_UNLIKE": {
                if (!MyApplication.checkLogin()) return;
                boolean originDislike = item.isDislike();
                disposable = ServiceFactory.create2(CommentApi.class)
                        .dislikeComment(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), item.getId())
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(view))
                        .subscribe(result -> {
                            item.setDislike(!originDislike);
                            item.setLikeCount(result.getLikeCount());
                            // This mirrors the like branch: a new dislike clears an existing like.
                            if (item.isLike() && item.isDislike()) {
                                item.setLike(false);
                            }
                            for (Fragment fragment : fragments) {
                                if (fragment instanceof PostDetailFragment) {
                                    ((PostDetailFragment) fragment).refreshItem(position);
                                }
                            }
                        }, this::onError);
                break;
            }
            case "ACTION_REPLY": {
                if (!MyApplication.checkLogin()) return;
                // The tapped comment becomes replyTarget, and addComment then opens the input with
                // that comment author's name as the hint.
                replyMode = true;
                this.replyTarget = item;
                addComment();
                break;
            }
            case "ACTION_USER_INFO":
                UserInfoActivity.start(this, item.getUserId());
                break;
            // Unknown actions go to onCustomAction, including ACTION_MORE_COMMENTS from
            // PostDetailAdapter.
            default:
                onCustomAction(action, view, position, item);
                break;
        }
        addDisposable(disposable);
    }

    private void sendComment(boolean isReply) {
        // A reply without a target sends nothing and leaves the input as it is.
        if (isReply && (replyTarget == null)) return;
        String content = et.getText().toString().trim();
        String commentParentId, replyCommentId, replyUserId;
        if (isReply) {
            // Replies are grouped under a top-level comment: a reply's parentId is used, and a
            // top-level comment with a null parentId uses its own id. For example, replying to
            // comment B whose parent is A sends parent A, reply comment B, and B's author as the
            // reply user.
            commentParentId = replyTarget.getParentId() != null ? replyTarget.getParentId() : replyTarget.getId();
            replyCommentId = replyTarget.getId();
            replyUserId = replyTarget.getUserId();
        } else {
            // A top-level send passes the intent's comment_parent_id as the reply comment id. It
            // is null when that extra is absent.
            commentParentId = null;
            replyCommentId = parentCommentId;
            replyUserId = null;
        }
        showProgress("sending...");
        InputUtils.hideKeyboard(et);
        addDisposable(ServiceFactory.create2(CommentApi.class)
                .createComment(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(),
                        postIdForSend,
                        "1",
                        content,
                        commentParentId,
                        replyCommentId,
                        replyUserId)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onCommentSent, this::onError));
    }

    @OnClick(R.id.add_comment)
    public void addComment() {
        if (!MyApplication.checkLogin()) return;
        addLayout.setVisibility(View.GONE);
        etLayout.setVisibility(View.VISIBLE);
        if (replyMode && replyTarget != null) {
            et.setHint(String.format(getString(R.string.reply_at), replyTarget.getUserName()));
        } else {
            et.setHint(String.format(getString(R.string.reply_at), userName));
        }
        et.requestFocus();
        InputUtils.showKeyboard(et);
    }

    @Override
    protected void config() {
        super.config();
        // postId feeds the tab fragments and postIdForSend the createComment call, and both come
        // from the same extra.
        postId = getIntent().getStringExtra("post_id");
        postIdForSend = getIntent().getStringExtra("post_id");
        parentCommentId = getIntent().getStringExtra("comment_parent_id");
        userName = getIntent().getStringExtra("user_name");
    }

    @Override
    protected void onBackClick(View view) {
        InputUtils.hideKeyboard(et);
        Logger.info("onBackClick .....");
        super.onBackClick(view);
    }

    /**
     * Empty hook that receives every action handleAction does not handle itself.
     */
    protected void onCustomAction(String action, View view, int position, Comment item) {

    }

    @Override
    protected void onCreate() {
        // Listeners are set before the pages are built, and the fragments must exist before
        // initViewPager hands them to the pager adapter.
        initListeners();
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        {
            // The first tab is type 1, the hot list, and the second tab is type 0, the plain list.
            // Each tab title comes from CommentPagerAdapter.titles at the same index.
            PostDetailFragment fragment = new PostDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tab", CommentPagerAdapter.titles[0]);
            bundle.putString("post_id", postId);
            bundle.putInt("type", 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        {
            PostDetailFragment fragment = new PostDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tab", CommentPagerAdapter.titles[1]);
            bundle.putString("post_id", postId);
            bundle.putInt("type", 0);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void initViewPager() {
        CommentPagerAdapter adapter = new CommentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutHelper.adjustIndicatorPadding(tabLayout);
    }

    private void initListeners() {
        et.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME send action is consumed. Other editor actions return false and keep
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment(replyMode);
                return true;
            }
            return false;
        });
        rootLayout.setOnKeyboardChangeListener(etLayout, (keyboardDy) -> {
            // keyboard hidden: bring back the add-comment bar and leave reply mode
            if (keyboardDy == -2) {
                // Any other keyboardDy value leaves the bar and the reply state unchanged.
                etLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                replyMode = false;
                replyTarget = null;
            }
        });
    }

    @OnClick(R.id.tv_send)
    public void send() {
        Logger.info("send");
        sendComment(replyMode);
        // sendComment has already read and trimmed the text before this clear, so the request
        // carries the content.
        et.getText().clear();
    }

    @Override
    public void onError(Throwable e) {
        // Dismisses the progress shown by sendComment. It runs for any failure, including like and
        // dislike errors that never showed progress.
        hideProgress();
        super.onError(e);
    }

    @OnTextChanged(R.id.et)
    public void onTextChanged() {
        // The counter shows the trimmed length, so leading and trailing spaces are not counted;
        // for example, "  hi " shows 2.
        String content = et.getText().toString().trim();
        counter.setText(String.format(getString(R.string.comment_counter_form),
                content.length()));
    }
}
