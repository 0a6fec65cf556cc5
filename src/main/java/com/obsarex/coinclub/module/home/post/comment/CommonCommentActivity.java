/*
 * Lists a post's comments and lets the user post a new comment or a reply, on top of a full-screen
 * list. config reads the post id, parent comment id and user name from the launching intent, and
 * onCreate wires the keyboard send key and the keyboard listener. The add bar and a row's reply
 * action both swap the add bar for the input bar. A successful send and a hidden keyboard both
 * swap the bars back and clear the shared replying and replyTarget pair. Row taps arrive in
 * onItemAction, and subclasses hook in through onCommentSent and onOtherAction.
 */
package com.obsarex.coinclub.module.home.post.comment;

import android.annotation.SuppressLint;
import android.os.Handler;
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
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.CommentApi;
import com.obsarex.coinclub.dialog.AwardsDialog;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.post.comment.Comment;
import com.obsarex.coinclub.model.home.post.comment.CommentData;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.common.fullscreen.FullScreenListActivity;
import com.obsarex.widget.KeyboardLayout;

import io.reactivex.disposables.Disposable;

/**
 * The activity is also the adapter's action handler, so taps registered on rows land in
 * onItemAction below.
 */
@SuppressLint("Registered")
public abstract class CommonCommentActivity extends FullScreenListActivity<Comment> implements BaseRecyclerAdapter.ActionHandler<Comment> {

    /**
     * Holds the "post_id" extra and is sent with every new comment; it is null if the extra is
     * absent.
     */
    protected String postId;
    @BindView(R.id.rootLayout)
    KeyboardLayout rootLayout;
    @BindView(R.id.et_layout)
    ViewGroup etLayout;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.add_layout)
    ViewGroup addLayout;
    @BindView(R.id.add_comment)
    TextView addComment;
    /**
     * Used as the target comment id for a non-reply send; it is null when the "comment_parent_id"
     * extra is absent.
     */
    protected String parentCommentId;
    /**
     * Names the hint when there is no reply target, and is restored into the hint after each
     * successful send.
     */
    protected String userName;
    /**
     * Bound to the looper of the thread that builds the activity; it delays the scroll to a newly
     * added comment.
     */
    private Handler handler = new Handler();
    /**
     * replying and replyTarget are set together by ACTION_REPLY and cleared together on send
     * success or keyboard hide.
     */
    private boolean replying;
    private Comment replyTarget;

    /**
     * For a reply, the root id is the target's parent id, or the target's own id if it has no
     * parent, so nested replies stay under one top-level comment. For example, replying to B whose
     * parent is A sends root A, target B and B's author. A top-level send sets only the target,
     * from parentCommentId.
     */
    private void sendComment(boolean isReply) {
        if (isReply && replyTarget == null) {
            return;
        }
        String content = et.getText().toString().trim();
        String rootCommentId = null;
        String sendUserId = null;
        String sendToComment = null;
        if (isReply) {
            rootCommentId = replyTarget.getParentId() != null ? replyTarget.getParentId() : replyTarget.getId();
            sendToComment = replyTarget.getId();
            sendUserId = replyTarget.getUserId();
        } else {
            sendToComment = parentCommentId;
        }
        // The progress shown here is hidden in onSendSucceeded or onError.
        showProgress("sending...");
        InputUtils.hideKeyboard(et);
        // The content is the trimmed input. The request is kept in the activity's disposables, and
        // its result goes to onSendSucceeded or onError.
        addDisposable(ServiceFactory.create2(CommentApi.class).createComment(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(),
                postId, "1", content, rootCommentId, sendToComment, sendUserId)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onSendSucceeded, this::onError));
    }

    private void initListeners() {
        et.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's send key sends as a reply or as a top-level comment, following the
            // replying flag; returning true consumes the key.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment(replying);
                return true;
            }
            return false;
        });
        // Hiding the keyboard drops any reply target, so the next tap on the add bar starts a
        // top-level comment.
        rootLayout.setOnKeyboardChangeListener(etLayout, keyboardState -> {
            // -2: keyboard hidden
            if (keyboardState == -2) {
                etLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                replying = false;
                replyTarget = null;
            }
        });
    }

    @Override
    protected int fullScreenListLayoutId() {
        return R.layout.post_comment_common;
    }

    /**
     * Empty hook for subclasses, called after the new comment has been inserted and the input
     * reset.
     */
    protected void onCommentSent(Comment comment) {

    }

    protected void onSendSucceeded(CommentData commentData) {
        hideProgress();
        // Called before hiding the keyboard; the bar swap and the reply reset that the keyboard
        // listener would do are done explicitly below.
        rootLayout.skipNextChange();
        InputUtils.hideKeyboard(et);
        et.setText("");
        et.setHint(String.format(getString(R.string.reply_at), userName));
        etLayout.setVisibility(View.GONE);
        addLayout.setVisibility(View.VISIBLE);
        // The new comment is put at the front, and 50 ms later the list scrolls to adapter
        // position headerViewsSize, the first row after the headers.
        adapter.addFirst(commentData.getComment());
        handler.postDelayed(() -> swipeRecyclerView.getRecyclerView().smoothScrollToPosition(headerViewsSize), 50);
        replying = false;
        replyTarget = null;
        onCommentSent(commentData.getComment());
        // The award dialog appears only when the response has a non-zero sequence and a positive
        // award, shown through FormatUtils.trimZeros.
        if(commentData.getSequence() !=0 && commentData.getAward() >0){

            new AwardsDialog(CommonCommentActivity.this, getString(R.string.task_comment), FormatUtils.trimZeros(commentData.getAward())).showAwardsDialog();
        }
    }

    /**
     * Like, dislike and reply return early without login. Only the like and dislike branches
     * create a request, and its disposable is registered at the end.
     */
    @Override
    public void onItemAction(String action, View view, int position, Comment data) {
        Disposable disposable = null;
        switch (action) {
            case "ACTION_USER_INFO":
                UserInfoActivity.start(this, data.getUserId());
                break;
            case "ACTION_UNLIKE": {
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The old state is captured at tap time, so success flips it relative to what the
                // row showed. The server's like count replaces the local one, a dislike clears any
                // like so both are never set, and the view stays disabled while the call runs. The
                // notified position adds headerViewsSize to map the data index to the adapter
                // position.
                boolean unLike = data.isDislike();
                disposable = ServiceFactory.create2(CommentApi.class).dislikeComment(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), data.getId())
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(view))
                        .subscribe(s -> {
                            data.setDislike(!unLike);
                            data.setLikeCount(s.getLikeCount());
                            if (data.isLike() && data.isDislike()) {
                                data.setLike(false);
                            }
                            adapter.notifyItemChanged(position + headerViewsSize);
                        }, this::onError);
            }
            break;
            case "ACTION_LIKE": {
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // This mirrors the dislike branch: the like is flipped, and a like clears any
                // dislike.
                boolean like = data.isLike();
                disposable = ServiceFactory.create2(CommentApi.class).likeComment(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), data.getId())
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(view))
                        .subscribe(s -> {
                            data.setLike(!like);
                            data.setLikeCount(s.getLikeCount());
                            if (data.isLike() && data.isDislike()) {
                                data.setDislike(false);
                            }
                            adapter.notifyItemChanged(position + headerViewsSize);
                        }, this::onError);
            }
            break;
            case "ACTION_REPLY": {
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The target is stored before addComment so the hint names the replied-to user.
                replying = true;
                replyTarget = data;
                addComment();
            }
            break;
            default:
                onOtherAction(action, view, position, data);
        }
        addDisposable(disposable);
    }

    @OnClick(R.id.add_comment)
    public void addComment() {
        if (!MyApplication.checkLogin()) {
            return;
        }
        addLayout.setVisibility(View.GONE);
        etLayout.setVisibility(View.VISIBLE);
        if (replying && replyTarget != null) {
            et.setHint(String.format(getString(R.string.reply_at), replyTarget.getUserName()));
        } else {
            et.setHint(String.format(getString(R.string.reply_at), userName));
        }
        et.requestFocus();
        InputUtils.showKeyboard(et);
    }

    /**
     * Receives every action string not matched above; it is empty by default.
     */
    protected void onOtherAction(String action, View view, int position, Comment data) {

    }

    @Override
    protected void config() {
        super.config();
        postId = getIntent().getStringExtra("post_id");
        parentCommentId = getIntent().getStringExtra("comment_parent_id");
        userName = getIntent().getStringExtra("user_name");
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initListeners();
    }

    @Override
    public void onError(Throwable throwable) {
        hideProgress();
        super.onError(throwable);
    }

    @OnTextChanged(R.id.et)
    public void onTextChanged() {
        String content = et.getText().toString().trim();
        counter.setText(String.format(getString(R.string.comment_counter_form), content.length()));
    }
}
