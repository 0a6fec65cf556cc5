/*
 * Lists the replies under one parent comment, shows the parent first and lets the user post new
 * replies. start opens it for result with request code 1000, passing the post and parent comment
 * ids. onCreate starts the first refresh, requestForPage fetches pages of replies, and
 * handleCommentList puts the parent first on page 1. Replies sent here are collected in comments
 * and handed back to the caller on back.
 */
package com.obsarex.coinclub.module.home.post.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.CommentApi;
import com.obsarex.coinclub.model.home.post.comment.Comment;
import com.obsarex.coinclub.model.home.post.comment.CommentList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends CommonCommentActivity {

    /**
     * Holds only the comments sent in this session, newest first; they are returned through the
     * result intent.
     */
    private List<Comment> comments;

    public static void start(Activity context, String postId, String parentCommentId) {
        context.startActivityForResult(new Intent(context, CommentActivity.class)
                .putExtra("post_id", postId)
                .putExtra("comment_parent_id", parentCommentId), 1000);
    }

    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.comments);
        // Automatic refresh is off; onCreate starts the refresh itself after creating comments.
        autoRefresh = false;

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        comments = new ArrayList<>();

        swipeRecyclerView.startRefresh();
    }

    @Override
    protected void requestForPage(int pageNum) {
        addDisposable(ServiceFactory.create2(CommentApi.class)
                .getReplyCommentList(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), parentCommentId, pageNum)
                .compose(RxTransformers.<CommentList>networkTransformer())
                .subscribe((final CommentList sent) -> {
                    handleCommentList(sent);
                }, v -> onListError(v)));
    }

    private void handleCommentList(CommentList sent) {
        // Stores the parent comment's author name in the superclass field userName.
        userName = sent.getParent().getUserName();
        if (pageNum == 1) {
            // Only page 1 gets the parent at index 0, so it shows once above the replies and takes
            // the highlighted first row in CommentAdapter.
            sent.getComments().add(0, sent.getParent());
        }
        requestSuccess(sent.getComments());
    }

    @Override
    protected BaseRecyclerAdapter<Comment> bindAdapter() {
        return new CommentAdapter(this, this);
    }

    @Override
    protected void onBackClick(View view) {
        // ArrayList is Serializable, so this cast lets the list travel as an intent extra.
        Intent intent = new Intent().putExtra("comments", (Serializable) comments);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCommentSent(Comment comment) {
        comments.add(0, comment);
    }
}
